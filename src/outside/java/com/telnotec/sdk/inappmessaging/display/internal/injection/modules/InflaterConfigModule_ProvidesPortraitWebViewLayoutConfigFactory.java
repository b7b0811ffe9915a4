/*
 * Supplies the portrait web view layout config from an InflaterConfigModule. get forwards to the
 * static method, which asks the module for the config and passes it to ArrayConverter.checkNotNull
 * with a message about null returns. It then hands the same object back.
 */
package com.telnotec.sdk.inappmessaging.display.internal.injection.modules;

import com.telnotec.sdk.inappmessaging.display.internal.InAppMessageLayoutConfig;

import inject.ChoiceClickListener;

import util.ArrayConverter;

public final class InflaterConfigModule_ProvidesPortraitWebViewLayoutConfigFactory implements ChoiceClickListener {
  private final InflaterConfigModule module;

  public InflaterConfigModule_ProvidesPortraitWebViewLayoutConfigFactory(
      InflaterConfigModule module) {
    this.module = module;
  }

  public static InflaterConfigModule_ProvidesPortraitWebViewLayoutConfigFactory create(
      InflaterConfigModule module) {
    return new InflaterConfigModule_ProvidesPortraitWebViewLayoutConfigFactory(module);
  }

  /**
   * Static, so a caller that already holds a module can get the config without building this
   * factory. get takes the same path, so both routes share the same null check.
   */
  public static InAppMessageLayoutConfig providesPortraitWebViewLayoutConfig(
      InflaterConfigModule instance) {
    InAppMessageLayoutConfig providesPortraitWebViewLayoutConfig = instance.providesPortraitWebViewLayoutConfig();
    ArrayConverter.checkNotNull(providesPortraitWebViewLayoutConfig, "Cannot return null from a non-@Nullable @Provides method");
    return providesPortraitWebViewLayoutConfig;
  }

  @Override
  public InAppMessageLayoutConfig get() {
    return providesPortraitWebViewLayoutConfig(module);
  }
}
