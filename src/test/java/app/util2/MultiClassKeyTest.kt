/*
 * Checks that MultiClassKey keys are equal, with equal hashes, only when all three classes match
 * in order, a null third included. This lets a separately built key look up a HashMap entry.
 */
package app.util2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class MultiClassKeyTest {
    @Test
    fun keysMatchOnAllThreeClassesWithAnOptionalThird() {
        val key = MultiClassKey(String::class.java, Int::class.java, null)
        val same = MultiClassKey(String::class.java, Int::class.java, null)
        assertEquals(key, same)
        assertEquals(key.hashCode(), same.hashCode())
        assertNotEquals(key, MultiClassKey(String::class.java, Int::class.java, Long::class.java))
        assertNotEquals(key, MultiClassKey(Int::class.java, String::class.java, null))
        val map = hashMapOf<MultiClassKey, String>(key to "decoder")
        assertEquals("decoder", map[same])
    }
}
