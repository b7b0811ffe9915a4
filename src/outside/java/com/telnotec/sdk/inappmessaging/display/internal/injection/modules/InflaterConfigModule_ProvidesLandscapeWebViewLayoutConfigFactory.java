/*
 * Supplies the landscape web view layout config from an InflaterConfigModule. get delegates to the
 * static method, which asks the module for the config and passes it to ArrayConverter.checkNotNull
 * with a message about null returns. It then hands the same object back.
 */
package com.telnotec.sdk.inappmessaging.display.internal.injection.modules;

import com.telnotec.sdk.inappmessaging.display.internal.InAppMessageLayoutConfig;

import inject.ChoiceClickListener;

import util.ArrayConverter;

public final class InflaterConfigModule_ProvidesLandscapeWebViewLayoutConfigFactory implements ChoiceClickListener {
  private final InflaterConfigModule module;

  public InflaterConfigModule_ProvidesLandscapeWebViewLayoutConfigFactory(
      InflaterConfigModule module) {
    this.module = module;
  }

  public static InflaterConfigModule_ProvidesLandscapeWebViewLayoutConfigFactory create(
      InflaterConfigModule module) {
    return new InflaterConfigModule_ProvidesLandscapeWebViewLayoutConfigFactory(module);
  }

  /**
   * Static, so a caller that already holds a module can get the config without building this
   * factory. get takes the same path, so both routes go through the same null check.
   */
  public static InAppMessageLayoutConfig providesLandscapeWebViewLayoutConfig(
      InflaterConfigModule instance) {
    InAppMessageLayoutConfig providesLandscapeWebViewLayoutConfig = instance.providesLandscapeWebViewLayoutConfig();
    ArrayConverter.checkNotNull(providesLandscapeWebViewLayoutConfig, "Cannot return null from a non-@Nullable @Provides method");
    return providesLandscapeWebViewLayoutConfig;
  }

  @Override
  public InAppMessageLayoutConfig get() {
    return providesLandscapeWebViewLayoutConfig(module);
  }
}
