/*
 * Supplies the display bounds Rect held by an InflaterModule. get delegates to the static method,
 * which asks the module and passes the Rect to ArrayConverter.checkNotNull before returning it.
 */
package com.telnotec.sdk.inappmessaging.display.internal.injection.modules;

import android.graphics.Rect;

import inject.ChoiceClickListener;

import util.ArrayConverter;

public final class InflaterModule_ProvidesDisplayBoundsFactory implements ChoiceClickListener {
  private final InflaterModule module;

  public InflaterModule_ProvidesDisplayBoundsFactory(InflaterModule module) {
    this.module = module;
  }

  public static InflaterModule_ProvidesDisplayBoundsFactory create(InflaterModule module) {
    return new InflaterModule_ProvidesDisplayBoundsFactory(module);
  }

  public static Rect providesDisplayBounds(InflaterModule instance) {
    Rect providesDisplayBounds = instance.providesDisplayBounds();
    ArrayConverter.checkNotNull(providesDisplayBounds, "Cannot return null from a non-@Nullable @Provides method");
    return providesDisplayBounds;
  }

  @Override
  public Rect get() {
    // Each call asks the module again, because this factory keeps no Rect of its own.
    return providesDisplayBounds(module);
  }
}
