/*
 * Drives the splash screen. On construction it registers itself as the activity's consentManager.
 * It runs a one-second timer whose ticks go to SplashCallback, and it picks which splash video to
 * play from a remote config schedule of time slots. PreferencesManager and RemoteConfigRepository
 * come from Koin through lazy holders, so each is resolved only on first use. A static helper
 * compares a dotted version string against the built-in "10.5.0".
 */
package app.ui.splash

import analytics.PreferencesManager
import analytics.RemoteConfigRepository
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.galvimex.dradato.ui.splash.SplashActivity
import config.SplashConfig
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import splash.TournamentState

/**
 * Polls the splash schedule from remote config, picks the splash to play
 * and compares version strings.
 */
class SplashScheduler(@JvmField val activity: SplashActivity) : KoinComponent {

    private val configLazy = lazy { get<PreferencesManager>() }
    @JvmField
    val scheduleConfigLazy = lazy { get<RemoteConfigRepository>() }
    private val versionLazy = lazy { get<RemoteConfigRepository>() }

    @JvmField
    var timerDisposable: Disposable? = null
    var consentsDisposable: Disposable? = null

    val preferencesManager: PreferencesManager
        get() = configLazy.value

    init {
        // Runs at construction, so the activity holds this scheduler as soon as it exists.
        activity.consentManager = this
    }

    fun scheduleTimer() {
        // Any earlier timer is cancelled first, so repeated calls never leave two timers running.
        timerDisposable?.dispose()
        // Each tick goes to SplashCallback, which leaves the splash from the third tick on.
        timerDisposable = Observable.interval(1L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ SplashCallback(this, 2).invoke(it) }, {})
    }

    fun applySplashSchedule() {
        val repository = scheduleConfigLazy.value
        val json = Firebase.remoteConfig.getString("splash_config")
        val config = repository.gson.fromJson(json, SplashConfig::class.java)
        // If Gson yields null for the fetched JSON, there are no slots and the fold below keeps
        // DISABLED.
        val slots = config?.slots ?: emptyList()
        val currentTime = Calendar.getInstance().timeInMillis

        // A later matching slot overrides an earlier one
        val splashToPlay =
            slots.fold(TournamentState.DISABLED) { acc, slot ->
                when {
                    // Within one slot, window 1 is tested before 2 and 2 before 3, so overlapping
                    // windows resolve to the lower number. Ranges are inclusive epoch
                    // milliseconds: with start2=100 and end2=200, time 150 gives OVER unless 150
                    // also lies in window 1.
                    currentTime in slot.start1..slot.end1 -> TournamentState.SUSPENDED
                    currentTime in slot.start2..slot.end2 -> TournamentState.OVER
                    currentTime in slot.start3..slot.end3 -> TournamentState.OPEN
                    else -> acc
                }
            }

        activity.playSplashVideo(splashToPlay)
    }

    companion object {
        @JvmStatic
        fun compareVersions(remote: String): EventType {
            // The result describes the built-in version relative to remote: for remote "10.6",
            // index 1 compares 5 with 6 and returns LESS.
            val parts1 = "10.5.0".split(".")
            val parts2 = remote.split(".")

            val maxLength = maxOf(parts1.size, parts2.size)
            for (i in 0 until maxLength) {
                // Missing or non-numeric parts count as 0, so "10.5" equals "10.5.0" and "10.5.x"
                // compares like "10.5.0".
                val num1 = parts1.getOrNull(i)?.toIntOrNull() ?: 0
                val num2 = parts2.getOrNull(i)?.toIntOrNull() ?: 0

                if (num1 > num2) return EventType.GREATER
                if (num1 < num2) return EventType.LESS
            }
            return EventType.EQUAL
        }
    }
}
