/*
 * Checks that a MutableCreationExtras built from another copies its entries at that point, so
 * later writes to the copy leave the source alone; that a missing key reads as null; and that
 * equality goes by entries.
 */
package creation

import androidx.lifecycle.viewmodel.CreationExtras.Key
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MutableCreationExtrasTest {
    private val name = object : Key<String> {}
    private val count = object : Key<Int> {}

    @Test
    fun extrasAreCopiedFromTheStartAndComparedByEntries() {
        val start = MutableCreationExtras()
        start.extras[name] = "home"
        val copy = MutableCreationExtras(start)
        copy.extras[count] = 3

        assertEquals("home", copy[name])
        assertEquals(3, copy[count])
        assertNull(start[count])
        assertNull(MutableCreationExtras()[name])
        assertEquals(MutableCreationExtras(start), MutableCreationExtras(start))
    }
}
