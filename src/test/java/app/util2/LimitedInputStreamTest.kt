/*
 * Checks LimitedInputStream over 20 bytes holding 0 to 19. After mark(n), reads and skips are
 * capped at n bytes from the mark, and reset rewinds to the mark and lifts the cap.
 */
package app.util2

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayInputStream

class LimitedInputStreamTest {
    private fun stream() = LimitedInputStream(ByteArrayInputStream(ByteArray(20) { it.toByte() }))

    @Test
    fun markCapsReadsAndSkipsUntilReset() {
        val input = stream()
        input.mark(5)
        assertEquals(3, input.read(ByteArray(3), 0, 3))
        // Only two bytes of the budget are left, whatever is asked for.
        assertEquals(2, input.read(ByteArray(10), 0, 10))
        assertEquals(-1, input.read())
        assertEquals(0L, input.skip(4))
        input.reset()
        // Back at the mark, the first byte, 0, is read again, and skip then moves the full 10.
        assertEquals(0, input.read())
        assertEquals(10L, input.skip(10))
    }

    @Test
    fun withoutMarkNothingIsCapped() {
        val input = stream()
        assertEquals(20, input.available())
        assertEquals(20, input.read(ByteArray(30), 0, 30))
    }
}
