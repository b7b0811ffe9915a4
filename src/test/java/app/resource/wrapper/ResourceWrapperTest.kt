/*
 * Checks that ResourceWrapper reports the wrapped object's class and a size that depends on its
 * type. A Bitmap gives its byte count, a ByteArray gives its length and anything else gives 1,
 * while a null value throws NullPointerException.
 */
package app.resource.wrapper

import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourceWrapperTest {
    @Test
    fun sizeAndClassFollowWhatIsWrapped() {
        val bitmap = ResourceWrapper(Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888))
        assertEquals(Bitmap::class.java, bitmap.resourceClass)
        // An ARGB_8888 pixel takes 4 bytes, so 4 × 3 pixels give 48.
        assertEquals(4 * 3 * 4, bitmap.size())

        val bytes = ResourceWrapper(ByteArray(7))
        assertEquals(ByteArray::class.java, bytes.resourceClass)
        assertEquals(7, bytes.size())

        val text = ResourceWrapper("text" as Any)
        assertEquals(String::class.java, text.resourceClass)
        assertEquals(1, text.size())
        assertEquals("text", text.get())
    }

    @Test
    fun nullValueIsRefused() {
        assertThrows(NullPointerException::class.java) { ResourceWrapper(null as Any?) }
    }
}
