package core

import android.content.SharedPreferences
import app.core.FavoritePlayerPrefs
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps [flow] at the stored favourite player ids: each change of the preferences reads them again (the state
 * flow drops a value equal to the last). [kind] is the only role built, 0.
 */
internal class PreferenceChangeListener(
    private val kind: Int,
    private val store: FavoritePlayerPrefs,
    private val flow: MutableStateFlow<Any?>,
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        flow.value = store.currentValue()
    }
}
