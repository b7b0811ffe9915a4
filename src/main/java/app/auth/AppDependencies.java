/*
 * Holds the context, remote config repository, Gson instance and token refresh interceptor passed
 * to the constructor, plus a session value that the DispatchingSupplier with id 29 creates lazily.
 */
package app.auth;

import android.content.Context;

import com.google.gson.Gson;

import analytics.RemoteConfigRepository;

import app.factory.DispatchingSupplier;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class AppDependencies {
    public final Context context;
    public final RemoteConfigRepository identityApi;
    public final Gson gson;
    public final TokenRefreshInterceptor authConfig;
    /**
     * Built only on the first getValue(), so creating this holder does not build the session.
     */
    public final Lazy sessionLazy = LazyKt.lazy(new DispatchingSupplier(this,29));

    public AppDependencies(Context context, RemoteConfigRepository identityApi, Gson gson, TokenRefreshInterceptor authConfig) {
        this.context = context;
        this.identityApi = identityApi;
        this.gson = gson;
        this.authConfig = authConfig;
    }
}
