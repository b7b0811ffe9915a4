package analytics

import android.content.SharedPreferences

/**
 * A boolean preference to watch: [key] in [preferences], read as [defaultValue] while absent. Its
 * subscriber emits the current value, then each change, until it is disposed.
 */
class SharedPreferencesObservable(
    val preferences: SharedPreferences,
    val key: String,
    val defaultValue: Boolean
)
