/*
 * Builds WebViewBindingWrapper objects from four AnimationType sources held as fields: one each
 * for the display Rect, the layout config, the LayoutInflater and the InAppMessage. The
 * constructor or the static create method stores the sources. get then reads each source once and
 * passes the results on to the wrapper.
 */
package com.telnotec.sdk.inappmessaging.display.internal.bindingwrappers;

import android.graphics.Rect;
import android.view.LayoutInflater;

import com.telnotec.sdk.inappmessaging.display.internal.InAppMessageLayoutConfig;
import com.telnotec.sdk.inappmessaging.model.InAppMessage;

import inject.ChoiceClickListener;

import provider.AnimationType;

public final class WebViewBindingWrapper_Factory implements ChoiceClickListener {
  private final AnimationType displayBoundsProvider;

  private final AnimationType configProvider;

  private final AnimationType inflaterProvider;

  private final AnimationType messageProvider;

  public WebViewBindingWrapper_Factory(
      AnimationType displayBoundsProvider,
      AnimationType configProvider,
      AnimationType inflaterProvider,
      AnimationType messageProvider) {
    this.displayBoundsProvider = displayBoundsProvider;
    this.configProvider = configProvider;
    this.inflaterProvider = inflaterProvider;
    this.messageProvider = messageProvider;
  }

  public static WebViewBindingWrapper_Factory create(
      AnimationType displayBoundsProvider,
      AnimationType configProvider,
      AnimationType inflaterProvider,
      AnimationType messageProvider) {
    return new WebViewBindingWrapper_Factory(
        displayBoundsProvider, configProvider, inflaterProvider, messageProvider);
  }

  @Override
  public WebViewBindingWrapper get() {
    // Each call builds a new wrapper, reading the sources in bounds, config, inflater, message
    // order. A value of the wrong type fails its cast with a ClassCastException.
    return new WebViewBindingWrapper(
        (Rect) displayBoundsProvider.get(),
        (InAppMessageLayoutConfig) configProvider.get(),
        (LayoutInflater) inflaterProvider.get(),
        (InAppMessage) messageProvider.get());
  }
}
