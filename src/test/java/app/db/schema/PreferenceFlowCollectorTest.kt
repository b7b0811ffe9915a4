/*
 * Checks how the collector turns a DataStore preferences snapshot into one value, chosen by its
 * kind number, and emits it downstream. The read helper runs a single emit and returns what the
 * downstream collector saw.
 */
package app.db.schema

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import com.telverio.androidsdk.internal.data.model.InteractionState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PreferenceFlowCollectorTest {
    private fun read(kind: Int, key: String, prefs: Any): Any? = runBlocking {
        var seen: Any? = null
        PreferenceFlowCollector(FlowCollector { seen = it }, key, kind).emit(prefs)
        seen
    }

    @Test
    fun missingValuesFallBackPerKind() {
        val empty = mutablePreferencesOf()
        // With nothing stored, kind 0 gives IGNORED, kind 1 an empty string, kind 2 gives -1 and
        // kind 3 false.
        assertEquals(InteractionState.IGNORED, read(0, "w1", empty))
        assertEquals("", read(1, "name", empty))
        assertEquals(-1, read(2, "count", empty))
        assertEquals(false, read(3, "w1", empty))
    }

    @Test
    fun interactionKeysArePrefixedAndOtherKeysReadAsGiven() {
        // A state other than IGNORED is chosen, so the stored value cannot be mistaken for the
        // fallback.
        val stored = InteractionState.values().last { it != InteractionState.IGNORED }
        val prefs = mutablePreferencesOf(
            stringPreferencesKey("join_interaction_state_w1") to stored.name,
            booleanPreferencesKey("join_interaction_answered_w1") to true,
            stringPreferencesKey("name") to "poll",
            intPreferencesKey("count") to 3,
            booleanPreferencesKey("w1") to false,
        )
        assertEquals(stored, read(0, "w1", prefs))
        // Kinds 0 and 3 read "join_interaction_state_" and "join_interaction_answered_" plus the
        // key. That is why the plain "w1" set to false is ignored and true comes back.
        assertEquals(true, read(3, "w1", prefs))
        assertEquals("poll", read(1, "name", prefs))
        assertEquals(3, read(2, "count", prefs))
    }

    @Test(expected = IllegalArgumentException::class)
    fun anUnknownStoredStateThrows() {
        // A stored name with no matching InteractionState fails the enum lookup.
        read(0, "w1", mutablePreferencesOf(stringPreferencesKey("join_interaction_state_w1") to "NOPE"))
    }
}
