/*
 * Checks ObjectHelper's argument guards and its null-aware equality. requireNonNull throws
 * NullPointerException with exactly the given message. The positive checks throw
 * IllegalArgumentException with the message "<name> > 0 required but it was <value>", and valid
 * arguments pass without throwing.
 */
package app.rx.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class ObjectHelperTest {
    @Test
    fun argumentChecksNameTheFailingArgument() {
        val missing = assertThrows(NullPointerException::class.java) { ObjectHelper.requireNonNull(null, "next is null") }
        assertEquals("next is null", missing.message)
        ObjectHelper.requireNonNull(Any(), "next is null")

        val zero = assertThrows(IllegalArgumentException::class.java) { ObjectHelper.requirePositive(0, "count") }
        assertEquals("count > 0 required but it was 0", zero.message)
        ObjectHelper.requirePositive(1, "count")
        val negative = assertThrows(IllegalArgumentException::class.java) { ObjectHelper.requirePositiveLong(-3L, "time") }
        assertEquals("time > 0 required but it was -3", negative.message)
    }

    @Test
    fun objectsEqualTreatsTwoNullsAsEqual() {
        assertTrue(ObjectHelper.objectsEqual(null, null))
        assertFalse(ObjectHelper.objectsEqual(null, "a"))
        assertFalse(ObjectHelper.objectsEqual("a", null))
        // A separately built string with the same content counts as equal, so the comparison is by
        // equals, not identity.
        assertTrue(ObjectHelper.objectsEqual("a", String(charArrayOf('a'))))
    }
}
