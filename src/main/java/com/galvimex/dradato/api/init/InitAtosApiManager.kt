/*
 * Loads the app's init configuration, preferring the remote endpoint and falling back to stored or
 * bundled copies. getInitConfigSingle fetches text through the lazily built service, parses it
 * with Gson, and on failure substitutes the saved or asset config. Whichever config results is
 * written to PreferenceUtils and cached in initConfig. getSavedConfig reads that cache, then
 * preferences, then the asset file, without touching the network.
 */
package com.galvimex.dradato.api.init

import android.content.Context
import android.util.Log

import com.galvimex.dradato.R
import com.galvimex.dradato.api.BaseApiManager
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.init.InitConfig
import com.galvimex.dradato.utils.PreferenceUtils
import com.galvimex.dradato.utils.enableTLS12IfNeeded
import com.readystatesoftware.chuck.ChuckInterceptor

import io.reactivex.Single

import java.io.InputStreamReader
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

class InitAtosApiManager(private val context: Context) : BaseApiManager() {

    private val LOCAL_INIT_FILE = "init_config.json"

    private var initConfig: InitConfig? = null

    /**
     * Built on first access, so the client and Retrofit instance exist only once a fetch is made.
     */
    private val initAtosService: InitAtosApiService by lazy {
        createAtosService()
    }

    private val initDropboxService: InitApiService by lazy {
        createDropboxService()
    }

    private fun createAtosService(): InitAtosApiService {
        // Application interceptors run in the order added, so the debug interceptor sees the
        // request with the headers already set.
        val okClientBuilder = OkHttpClient.Builder().enableTLS12IfNeeded()
                .addInterceptor(AtosInitInterceptor(context))
                .addInterceptor(getDebugInterceptor())
        return getRetrofit(context.getString(R.string.atos_base_url), okClientBuilder).build()
                .create(InitAtosApiService::class.java)
    }

    private fun createDropboxService(): InitApiService {
        val okClientBuilder = OkHttpClient.Builder()
                .addInterceptor(getDebugInterceptor())
                .addInterceptor(ChuckInterceptor(context))
        return getRetrofit(context.getString(R.string.init_conf_url_endpoint), okClientBuilder).build()
                .create(InitApiService::class.java)
    }

    fun getInitConfigSingle(timeoutInMillis: Long): Single<InitConfig> {
        return getInitSingle()
                .timeout(timeoutInMillis, TimeUnit.MILLISECONDS)
                .map {
                    val config: InitConfig = RgApi.GSON.fromJson(it, InitConfig::class.java)
                    // Recorded only after a successful parse; the fallback below compares the
                    // stored value against the same constant.
                    PreferenceUtils.lastVersionCode = 11462
                    config
                }
                .onErrorResumeNext {
                    // For example, a stored code of 11000 is below 11462, so the asset file wins
                    // even when a saved config exists.
                    val oldVersionCode = PreferenceUtils.lastVersionCode
                    val oldConfig = PreferenceUtils.initConfig
                    // fall back to the bundled config when nothing is saved or the saved one predates this build
                    val config = if (oldConfig == null || 11462 > oldVersionCode) {
                        loadAssetsConfig()
                    } else {
                        oldConfig
                    }
                    Single.just(config)
                }
                .map {
                    // Persisting the fallback too lets the next start reuse it.
                    PreferenceUtils.initConfig = it
                    it
                }
                .doOnSuccess {
                    initConfig = it
                }
    }

    /**
     * A missing or malformed asset is logged and an empty InitConfig() is returned instead of
     * throwing.
     */
    private fun loadAssetsConfig(): InitConfig {
        var reader: InputStreamReader? = null
        try {
            reader = InputStreamReader(context.assets.open(LOCAL_INIT_FILE))
            return RgApi.GSON.fromJson(reader, InitConfig::class.java)
        } catch (e: Exception) {
            Log.e(InitAtosApiManager::class.java.simpleName, "error parse test files", e)
        } finally {
            try {
                reader?.close()
            } catch (e: Exception) {
                // do nothing
            }
        }
        return InitConfig()
    }

    fun getSavedConfig(): InitConfig {
        // The chosen value is cached, so later calls skip the preference and asset lookups.
        if (initConfig == null) initConfig = PreferenceUtils.initConfig ?: loadAssetsConfig()
        return initConfig!!
    }

    private fun getInitSingle(): Single<String>
            = initAtosService.getInitConfig()
}
