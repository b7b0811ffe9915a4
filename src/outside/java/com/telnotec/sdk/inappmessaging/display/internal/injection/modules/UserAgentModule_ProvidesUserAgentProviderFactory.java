/*
 * Supplies a UserAgentProvider from a UserAgentModule. The constructor or create stores the
 * module, and get forwards to the static method, so every request asks the module afresh.
 */
package com.telnotec.sdk.inappmessaging.display.internal.injection.modules;

import com.telnotec.sdk.UserAgentProvider;

import inject.ChoiceClickListener;

import util.ArrayConverter;

public final class UserAgentModule_ProvidesUserAgentProviderFactory implements ChoiceClickListener {
  private final UserAgentModule module;

  public UserAgentModule_ProvidesUserAgentProviderFactory(UserAgentModule module) {
    this.module = module;
  }

  public static UserAgentModule_ProvidesUserAgentProviderFactory create(UserAgentModule module) {
    return new UserAgentModule_ProvidesUserAgentProviderFactory(module);
  }

  public static UserAgentProvider providesUserAgentProvider(UserAgentModule instance) {
    // The module's result goes to ArrayConverter.checkNotNull with a message about null returns,
    // then is returned unchanged.
    UserAgentProvider providesUserAgentProvider = instance.providesUserAgentProvider();
    ArrayConverter.checkNotNull(providesUserAgentProvider, "Cannot return null from a non-@Nullable @Provides method");
    return providesUserAgentProvider;
  }

  @Override
  public UserAgentProvider get() {
    return providesUserAgentProvider(module);
  }
}
