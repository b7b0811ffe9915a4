/*
 * Checks property keys, event building and consent configs. Keys are equal by name, whatever the
 * case or value. An event needs a non-blank name. Consent configs are equal by their name alone.
 */
package analytics2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class PropertyKeyTest {
    @Test
    fun keysAreTheSameWhateverTheCaseOrValue() {
        // The linked set keeps the first key it was given, so the value "home" survives.
        val keys = linkedSetOf(PropertyKey("Page", "home"), PropertyKey("page", "news"))
        assertEquals(1, keys.size)
        assertEquals("home", keys.single().value)
        // The wildcard name cannot be used as a key.
        assertThrows(IllegalArgumentException::class.java) { PropertyKey(PropertyName.WILDCARD, 1) }
    }

    @Test
    fun eventNeedsAName() {
        assertThrows(IllegalStateException::class.java) { EventBuilder(" ", mutableSetOf()).build() }
        val properties = mutableSetOf(PropertyKey("page", "home"))
        val event = EventBuilder("page.display", properties).build()
        properties.add(PropertyKey("level", 2))
        // The event sees later additions through its read-only view.
        assertEquals(2, event.data.size)
    }

    @Test
    fun consentConfigsAreTheSameByName() {
        assertEquals(ConsentConfig.OPT_IN, ConsentConfig("optin"))
        assertEquals(setOf(PropertyName(PropertyName.WILDCARD)), ConsentConfig.OPT_IN.propertyRules["*"])
    }
}
