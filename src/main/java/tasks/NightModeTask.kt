package tasks

import androidx.appcompat.app.AppCompatDelegate

/**
 * Applies [mode] (an AppCompatDelegate night mode) when run, e.g. posted after the settings' theme
 * switch. [kind] only tells the call sites apart.
 */
class NightModeTask(private val mode: Int, val kind: Int) : Runnable {
    override fun run() {
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
