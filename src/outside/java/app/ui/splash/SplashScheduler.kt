package app.ui.splash

import analytics.PreferencesManager
import analytics.RemoteConfigRepository
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.galvimex.dradato.ui.splash.SplashActivity
import config.SplashConfig
import java.util.Calendar

/**
 * Polls the splash schedule from remote config, picks the splash to play
 * and compares version strings.
 */
class SplashScheduler(val activity: SplashActivity) : om.a_2 {

    private val configLazy = lazy { get<PreferencesManager>() }
    private val scheduleConfigLazy = lazy { get<RemoteConfigRepository>() }
    private val versionLazy = lazy { get<RemoteConfigProvider?>() }

    var timerDisposable: vi.g_2? = null
    var pollDisposable: vi.g_2? = null

    val preferencesManager: PreferencesManager
        get() = configLazy.value

    init {
        activity.consentManager = this
    }

    fun scheduleTimer() {
        // Any earlier poll is cancelled first, so repeated calls never leave two pollers running.
        pollDisposable?.let { si.b_2.a(it) }
        val observable = io.reactivex.s_2.e(1L, 1L, mj.f_2.a)
            .f(ni.b_2.a())
        val observer = vi.g_2({ applySplashSchedule() }, {})
        observable.g(observer)
        pollDisposable = observer
    }

    fun applySplashSchedule() {
        val repository = scheduleConfigLazy.value
        val json = Firebase.remoteConfig.getString("splash_config")
        val config = repository.gson.fromJson(json, SplashConfig::class.java)
        // A null parse result leaves no slots, so DEFAULT plays.
        val slots = config?.slots ?: emptyList()
        val currentTime = Calendar.getInstance().timeInMillis

        // A later matching slot overrides an earlier one
        val splashToPlay =
            slots.fold(OpenHelperDelegate.DEFAULT) { acc, slot ->
                when {
                    // Slot bounds are inclusive and checked in order. A time inside both the first
                    // and second range of one slot picks SPLASH1.
                    currentTime in slot.start1..slot.end1 -> OpenHelperDelegate.SPLASH1
                    currentTime in slot.start2..slot.end2 -> OpenHelperDelegate.SPLASH2
                    currentTime in slot.start3..slot.end3 -> OpenHelperDelegate.SPLASH3
                    else -> acc
                }
            }

        activity.playSplashVideo(splashToPlay)
    }

    companion object {
        /**
         * Compares the fixed "10.5.0" with remote part by part. Missing or non-numeric parts count
         * as 0, so "10.5" is EQUAL and "10.10" is LESS, because 5 < 10.
         */
        fun compareVersions(remote: String): EventType {
            val parts1 = "10.5.0".split(".")
            val parts2 = remote.split(".")

            val maxLength = maxOf(parts1.size, parts2.size)
            for (i in 0 until maxLength) {
                val num1 = parts1.getOrNull(i)?.toIntOrNull() ?: 0
                val num2 = parts2.getOrNull(i)?.toIntOrNull() ?: 0

                if (num1 > num2) return EventType.GREATER
                if (num1 < num2) return EventType.LESS
            }
            return EventType.EQUAL
        }
    }
}
