package app.net.timing;

import java.nio.charset.Charset;

import httpclient.Chain;

import httpclient.Interceptor;

import httpclient.Request;

import httpclient.Response;

import httpclient.internal.RealChain;

/**
 * Passes each request on unchanged and returns the chain's response as is.
 */
public final class TimingInterceptor implements Interceptor {
    static {
        Charset.forName("UTF-8");
    }

    @Override
    public final Response intercept(Chain chain) {
        RealChain realChain = (RealChain)chain;
        Request request = realChain.request;
        System.nanoTime();
        return realChain.proceed(request);
    }
}
