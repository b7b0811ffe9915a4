/*
 * Okhttp interceptor that takes the outgoing request from the chain and proceeds with it
 * unchanged, returning the response as received.
 */
package app.net.timing;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;

import okhttp3.Request;

import okhttp3.Response;

public final class TimingInterceptor implements Interceptor {
    static {
        Charset.forName("UTF-8");
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        System.nanoTime();
        return chain.proceed(request);
    }
}
