/*
 * Builds ApiEventsRepository objects from five providers, which supply an ApiEventsFactory,
 * connectivity and HTTP request helpers, the context helper and a coroutine dispatcher. The
 * constructor and create only store the providers. get resolves all five and hands them to
 * newInstance, which calls the ApiEventsRepository constructor, so each get returns a new
 * repository.
 */
package io.didomi.sdk.apiEvents;

import df.ConnectivityHelper;

import df.HttpRequestHelper;

import ei.CoroutineDispatcher;

import ih.Provider;

import io.didomi.sdk.ContextHelper;

import pd.Factory;

public final class ApiEventsRepository_Factory implements Factory<ApiEventsRepository> {
  /**
   * All five providers are final, assigned once and never checked for null here.
   */
  private final Provider<ApiEventsFactory> apiEventsFactoryProvider;

  private final Provider<ConnectivityHelper> connectivityHelperProvider;

  private final Provider<ContextHelper> contextHelperProvider;

  private final Provider<HttpRequestHelper> httpRequestHelperProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public ApiEventsRepository_Factory(Provider<ApiEventsFactory> apiEventsFactoryProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<ContextHelper> contextHelperProvider, Provider<HttpRequestHelper> httpRequestHelperProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.apiEventsFactoryProvider = apiEventsFactoryProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
    this.contextHelperProvider = contextHelperProvider;
    this.httpRequestHelperProvider = httpRequestHelperProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ApiEventsRepository get() {
    // Arguments are evaluated left to right, so the ApiEventsFactory provider is asked first and
    // the dispatcher provider last; if one throws, the rest are skipped and no repository is
    // created.
    return newInstance(apiEventsFactoryProvider.get(), connectivityHelperProvider.get(), contextHelperProvider.get(), httpRequestHelperProvider.get(), coroutineDispatcherProvider.get());
  }

  public static ApiEventsRepository_Factory create(
      Provider<ApiEventsFactory> apiEventsFactoryProvider,
      Provider<ConnectivityHelper> connectivityHelperProvider,
      Provider<ContextHelper> contextHelperProvider,
      Provider<HttpRequestHelper> httpRequestHelperProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    // The providers are stored untouched, so nothing is resolved until get.
    return new ApiEventsRepository_Factory(apiEventsFactoryProvider, connectivityHelperProvider, contextHelperProvider, httpRequestHelperProvider, coroutineDispatcherProvider);
  }

  public static ApiEventsRepository newInstance(ApiEventsFactory apiEventsFactory,
      ConnectivityHelper connectivityHelper, ContextHelper contextHelper,
      HttpRequestHelper httpRequestHelper, CoroutineDispatcher coroutineDispatcher) {
    // The parameter order mirrors the ApiEventsRepository constructor and must change with it.
    return new ApiEventsRepository(apiEventsFactory, connectivityHelper, contextHelper, httpRequestHelper, coroutineDispatcher);
  }
}
