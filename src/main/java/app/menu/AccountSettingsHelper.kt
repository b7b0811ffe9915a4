/*
 * Gives the settings fragment lazily resolved dependencies and keeps its dark-mode switch and the
 * app-wide night mode in step with stored preferences. Each delegate wraps a
 * DependencyLazyProvider bound to this helper. The typed getters cast the delegate's value, so a
 * wrong type fails with ClassCastException on first access.
 */
package app.menu

import analytics.PreferencesManager
import analytics.RemoteConfigRepository
import analytics.XitiTracker
import androidx.appcompat.widget.SwitchCompat
import app.matches2.DependencyLazyProvider
import org.koin.core.component.KoinComponent
import tasks.NightModeTask
import androidx.appcompat.app.AppCompatDelegate
import io.reactivex.SingleObserver

class AccountSettingsHelper(val fragment: SettingsFragment) : KoinComponent {
    var observer: SingleObserver<*>? = null

    /**
     * SYNCHRONIZED lazies compute their value once, under a lock, on the first read of value.
     */
    val injectedDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLazyProvider(this, 10))
    val remoteConfigDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLazyProvider(this, 11))
    val preferencesDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLazyProvider(this, 12))
    val extraDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLazyProvider(this, 13))
    val trackerDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyLazyProvider(this, 14))

    val remoteConfig: RemoteConfigRepository
        get() = remoteConfigDelegate.value as RemoteConfigRepository

    val tracker: XitiTracker
        get() = trackerDelegate.value as XitiTracker

    // Syncs the switch with the stored preference and re-applies the mode when it differs from the current one.
    fun refreshThemeSwitch() {
        val checked = (preferencesDelegate.value as PreferencesManager).isDarkMode
        // The switch state comes from the injected preferences, while the target mode comes from
        // the fragment's accountStore. The values 2 and 1 are AppCompatDelegate's night-yes and
        // night-no modes, which getDefaultNightMode is compared against.
        val mode = if ((fragment.accountStore as PreferencesManager).isDarkMode) 2 else 1
        (fragment.binding!!.darkModeSwitcher).isChecked = checked
        if (AppCompatDelegate.getDefaultNightMode() != mode) {
            (fragment.binding!!.darkModeSwitcher).postDelayed(NightModeTask(mode, 1), 500L)
        }
    }
}
