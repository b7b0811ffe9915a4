/*
 * Keeps the parsed Remote Config config in a StateFlow. The flow is filled on the first read of
 * config, on each fetch, and on each real-time update through the listener registered at
 * construction.
 */
package analytics

import app.config2.InitConfig
import app.core.CollectFlow
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow

class RemoteConfigRepository(
    val gson: Gson
) {
    private val configFlow = MutableStateFlow<InitConfig?>(null)

    /**
     * The flow holds null until the first parse, so the first read parses the stored JSON
     * synchronously and caches it.
     */
    val config: InitConfig get() = configFlow.value ?: fetchConfigFromRemote()
    fun createConfigProvider(): CollectFlow = CollectFlow(configFlow, 6)

    /** The config as the home screen observes it: the same flow as createConfigProvider. */
    fun observe(): CollectFlow = createConfigProvider()

    init {
        Firebase.remoteConfig.addOnConfigUpdateListener(RemoteConfigUpdateListener(repository = this))
    }

    fun fetchConfigFromRemote(): InitConfig {
        val configJson = Firebase.remoteConfig.getString("config")
        return gson.fromJson<InitConfig>(configJson, InitConfig::class.java)
            .also { configFlow.value = it }
    }
}
