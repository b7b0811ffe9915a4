/*
 * Maps each Preferences snapshot from an upstream flow to one value and forwards it downstream.
 * The kind picks the key and its default: kind 0 parses a prefixed interaction-state string, 1
 * reads a string, 2 an int, and any other kind a prefixed boolean answered flag.
 */
package app.db.schema

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.telverio.androidsdk.internal.data.model.InteractionState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforma cada Preferences emitido en un único valor y lo reenvía al colector siguiente.
 */
class PreferenceFlowCollector(
    private val downstream: FlowCollector<Any?>,
    private val key: String,
    private val kind: Int // 0=estado de interacción, 1=texto, 2=entero, otro=respondida
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast throws if upstream emits anything but Preferences.
        val pref = value as Preferences
        when (kind) {
            // A missing entry becomes IGNORED; an unknown stored name makes valueOf throw.
            0 -> downstream.emit(
                InteractionState.valueOf(pref[stringPreferencesKey("join_interaction_state_$key")] ?: "IGNORED")
            )
            1 -> downstream.emit(pref[stringPreferencesKey(key)] ?: "")
            // A missing int is sent as -1.
            2 -> downstream.emit(pref[intPreferencesKey(key)] ?: -1)
            else -> downstream.emit(pref[booleanPreferencesKey("join_interaction_answered_$key")] ?: false)
        }
    }
}
