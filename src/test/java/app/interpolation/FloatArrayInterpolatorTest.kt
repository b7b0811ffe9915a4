/*
 * Checks FloatArrayInterpolator against the table 0, 0.8, 1. With entries at inputs 0, 0.5 and 1,
 * input 0.25 gives 0.4 and 0.75 gives 0.9, while −1 and 2 clamp to 0 and 1.
 */
package app.interpolation

import org.junit.Assert.assertEquals
import org.junit.Test

class FloatArrayInterpolatorTest {
    private val table = object : FloatArrayInterpolator(floatArrayOf(0f, 0.8f, 1f)) {}

    @Test
    fun interpolatesLinearlyBetweenTableValuesAndClampsTheEnds() {
        assertEquals(0f, table.getInterpolation(-1f), 0f)
        assertEquals(1f, table.getInterpolation(2f), 0f)
        assertEquals(0.4f, table.getInterpolation(0.25f), 1e-5f)
        assertEquals(0.8f, table.getInterpolation(0.5f), 1e-5f)
        assertEquals(0.9f, table.getInterpolation(0.75f), 1e-5f)
    }
}
