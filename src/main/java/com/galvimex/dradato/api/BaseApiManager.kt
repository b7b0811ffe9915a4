/*
 * Shared base for API managers that builds Retrofit builders and a NetcoCurlInterceptor.
 * Subclasses pass their own base URL and OkHttp builder, so each service gets its own client.
 */
package com.galvimex.dradato.api

import com.galvimex.signretrofit.NetcoCurlInterceptor

import io.reactivex.schedulers.Schedulers

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

open class BaseApiManager {

    /**
     * The OkHttp client is built here, so interceptors must be on the builder before this call.
     * Scalars comes before Gson, so String return types get the raw body and other types go to
     * Gson. Calls subscribe on Schedulers.io().
     */
    protected fun getRetrofit(baseUrl: String, okHttpBuilder: OkHttpClient.Builder, gsonConverterFactory: GsonConverterFactory = GsonConverterFactory.create(RgApi.GSON)): Retrofit.Builder {
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpBuilder.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
    }

    /**
     * Response-body logging and base logging are both switched off.
     */
    protected fun getDebugInterceptor(): NetcoCurlInterceptor {
        return NetcoCurlInterceptor.Builder().enableResponseBody(false).enableBaseLogging(false).build()
    }
}
