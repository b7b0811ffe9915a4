package analytics

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.Observer

/**
 * A boolean preference to watch: [key] in [preferences], read as [defaultValue] while absent. Its
 * subscriber emits the current value, then each change, until it is disposed.
 */
class SharedPreferencesObservable(
    val preferences: SharedPreferences,
    val key: String,
    val defaultValue: Boolean
) : Observable<Boolean>() {

    override fun subscribeActual(observer: Observer<in Boolean>) {
        create<Boolean> { emitter ->
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, changedKey ->
                if (changedKey == key && !emitter.isDisposed) emitter.onNext(prefs.getBoolean(key, defaultValue))
            }
            // Registered before the first read, so a change in between is not lost.
            preferences.registerOnSharedPreferenceChangeListener(listener)
            emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
            if (!emitter.isDisposed) emitter.onNext(preferences.getBoolean(key, defaultValue))
        }.subscribe(observer)
    }
}
