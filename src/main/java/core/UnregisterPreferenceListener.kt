package core

import android.content.SharedPreferences
import app.core.FavoritePlayerPrefs
import kotlinx.coroutines.flow.FlowCollector

/** Run when the favourite ids' flow ends: takes [listener] off the preferences of [store]. */
internal class UnregisterPreferenceListener(
    private val store: FavoritePlayerPrefs,
    private val listener: SharedPreferences.OnSharedPreferenceChangeListener,
    private val completion: Any?,
) : suspend (FlowCollector<Any?>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable?) {
        store.sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
