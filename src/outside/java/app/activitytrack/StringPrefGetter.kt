package app.activitytrack

import android.content.SharedPreferences
import fk.p_2

class StringPrefGetter(val owner: PrefsDelegate, val kind: Int) : p_2 {

    // kind 0 requires a default and a stored value; other kinds may return null.
    override fun invoke(key: Any?, def: Any?): Any? = when (kind) {
        // The casts throw if the default is null or getString returns null.
        0 -> (owner.value as SharedPreferences).getString(key as String, def as String) as String
        else -> (owner.value as SharedPreferences).getString(key as String, def as String?)
    }

}
