/*
 * Holds one untyped value whose type depends on the method used: SharedPreferences for the
 * companion factories, a MutableList of ContextProperty for addEntry, a ChoiceSpacing for the
 * advertising-id methods, a String for getOsName, and a PrefPropertyRef for k and
 * setDelegateValue. Each method casts value itself, so calling a method on an instance that holds
 * another type throws ClassCastException.
 */
package app.activitytrack

import android.content.SharedPreferences
import analytics2.ContextProperty
import app.adid.AdIdProvider
import app.ui.binding.BindingHolder
import conditions.SaveCondition
import ik.a_2
import mk.l_2

class PrefsDelegate(val value: Any, val kind: Int) : AdIdProvider, a_2, DeviceInfo {

    constructor() : this(ArrayList<Any>(), 1)

    constructor(prefs: SharedPreferences) : this(prefs, 0)

    constructor(ref: PrefPropertyRef, config: DelegateConfig, kind: Int) : this(ref, kind)

    companion object {

        // The Editor is created once, when the factory runs, so every later put goes through that
        // same editor.
        @JvmStatic
        fun intPref(owner: PrefsDelegate, key: String?, canBeSaved: SaveCondition) = BindingHolder(
                key,
                (owner.value as SharedPreferences)::getInt,
                0,
                canBeSaved,
                (owner.value as SharedPreferences).edit()::putInt
        )

        @JvmStatic
        fun longPref(owner: PrefsDelegate, key: String?, canBeSaved: SaveCondition) = BindingHolder(
                key,
                (owner.value as SharedPreferences)::getLong,
                0L,
                canBeSaved,
                (owner.value as SharedPreferences).edit()::putLong
        )

        // StringPrefGetter with kind 1 accepts the null default given here.
        @JvmStatic
        fun stringPref(owner: PrefsDelegate, key: String?, canBeSaved: SaveCondition) = BindingHolder(
                key,
                StringPrefGetter(owner, 1),
                null,
                canBeSaved,
                (owner.value as SharedPreferences).edit()::putString
        )
    }

    override fun getOsName(): String = value as String

    override fun getAppVersion(): String = "collector.host.example"

    override fun getPlatformCode(): Int = 590689

    fun addEntry(contextProperty: ContextProperty) {
        // An entry with no event names is rebuilt with its properties, its persistent flag and a
        // collection obtained from "*"; any other entry is stored as given.
        val entry = if (contextProperty.eventNames.isEmpty()) {
            ContextProperty(contextProperty.properties, contextProperty.persistent, l5.a_2.t("*") as Collection<String>)
        } else {
            contextProperty
        }

        (value as MutableList<ContextProperty>).add(entry)
    }

    /**
     * The fallback provider is asked only when the primary returns null.
     */
    override fun getAdvertisingId(): String? =
        (value as ChoiceSpacing).primaryProvider.getAdvertisingId() ?: value.fallbackProvider.getAdvertisingId()

    // A stored value that is not positive is replaced by the default and written back.
    override fun k(thisRef: Any, property: l_2): Any = when (kind) {
        // Kinds 3 and 4 compare as Int and substitute 1, so a stored 0 or -5 reads as 1, and 1 is
        // written back.
        3 -> (value as PrefPropertyRef).let { ref ->
            ref.get().takeIf { (it as Number).toInt() > 0 }
                    ?: 1.also { setDelegateValue(thisRef, property, it) }
        }
        4 -> (value as PrefPropertyRef).let { ref ->
            ref.get().takeIf { (it as Number).toInt() > 0 }
                    ?: 1.also { setDelegateValue(thisRef, property, it) }
        }
        // Kind 5 and any other kind compare as Long and substitute the current time in
        // milliseconds, which is also written back.
        5 -> (value as PrefPropertyRef).let { ref ->
            ref.get().takeIf { (it as Number).toLong() > 0L }
                    ?: System.currentTimeMillis().also { setDelegateValue(thisRef, property, it) }
        }
        else -> (value as PrefPropertyRef).let { ref ->
            ref.get().takeIf { (it as Number).toLong() > 0L }
                    ?: System.currentTimeMillis().also { setDelegateValue(thisRef, property, it) }
        }
    }

    /**
     * The fallback provider is not queried once the primary reports true.
     */
    override fun isLimitAdTrackingEnabled(): Boolean = with(value as ChoiceSpacing) {
        primaryProvider.isLimitAdTrackingEnabled() || fallbackProvider.isLimitAdTrackingEnabled()
    }

    /**
     * Every kind makes the same call, so the reference's own kind picks the delegate that is
     * written; thisRef and property are not used.
     */
    fun setDelegateValue(thisRef: Any, property: l_2, newValue: Any?) {
        when (kind) {
            3 -> (value as PrefPropertyRef).setPrefValue(newValue)
            4 -> (value as PrefPropertyRef).setPrefValue(newValue)
            5 -> (value as PrefPropertyRef).setPrefValue(newValue)
            else -> (value as PrefPropertyRef).setPrefValue(newValue)
        }
    }

}
