/*
 * Lazily builds a Retrofit client for the Cybelio base URL from string resources and exposes one
 * lookup that returns a point of interest by id as an RxJava Single.
 */
package com.galvimex.dradato.api.cybelio

import android.content.Context

import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.map.cybelio.CybelioPoi
import com.galvimex.signretrofit.NetcoCurlInterceptor
import com.readystatesoftware.chuck.ChuckInterceptor

import io.reactivex.Single

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class CybelioApiManager(val context: Context) {

    /**
     * Built on the first garviRoPoiId call, not at construction.
     */
    private val service by lazy {
        createService()
    }

    private fun createService(): CybelioApiService {
        val logInterceptor = NetcoCurlInterceptor.Builder()
                .enableBaseLogging(false)
                .build()

        // Interceptors run in the order they are added: the curl logger, then Chuck.
        val httpClient = OkHttpClient.Builder().addInterceptor(logInterceptor)
                .addInterceptor(ChuckInterceptor(context))

        // Scalars is registered before Gson, so String bodies are handled as plain text and other
        // types fall through to RgApi.GSON; the Rx adapter makes calls return Single.
        val retrofit = Retrofit.Builder()
                .baseUrl(context.getString(R.string.cybelio_base_url))
                .client(httpClient.build())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(RgApi.GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        return retrofit.create(CybelioApiService::class.java)
    }

    fun garviRoPoiId(id: String): Single<CybelioPoi> = service.garviRoPoiId(id)

}
