/*
 * Supplies the InAppMessaging.InAppMessagingDelegate from a ConfigurationModule. get forwards to
 * proxyGet, which calls the module's own get.
 */
package com.telnotec.sdk.inappmessaging.internal.injection.modules;

import com.telnotec.sdk.inappmessaging.InAppMessaging;

import inject.ChoiceClickListener;

import util.ArrayConverter;

public final class ConfigurationModule_GetFactory implements ChoiceClickListener {
  private final ConfigurationModule module;

  public ConfigurationModule_GetFactory(ConfigurationModule module) {
    this.module = module;
  }

  public static ConfigurationModule_GetFactory create(ConfigurationModule module) {
    return new ConfigurationModule_GetFactory(module);
  }

  public static InAppMessaging.InAppMessagingDelegate proxyGet(ConfigurationModule instance) {
    // This calls the module's get, not this factory's get of the same name. The result passes
    // through ArrayConverter.checkNotNull before proxyGet returns it.
    InAppMessaging.InAppMessagingDelegate get = instance.get();
    ArrayConverter.checkNotNull(get, "Cannot return null from a non-@Nullable @Provides method");
    return get;
  }

  @Override
  public InAppMessaging.InAppMessagingDelegate get() {
    return proxyGet(module);
  }
}
