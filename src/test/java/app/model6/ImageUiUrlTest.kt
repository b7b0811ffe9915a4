/*
 * Checks that ImageUiUrl equality and hash code follow only the URL. A request transform such as
 * centerCrop makes no difference, two null URLs are equal and different URLs are not.
 */
package app.model6

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ImageUiUrlTest {

    @Test
    fun imagesAreTheSameWhenTheirUrlsAreWhateverTheRequestTransform() {
        val plain = ImageUiUrl("https://img/1.jpg", null)
        val transformed = ImageUiUrl("https://img/1.jpg") { centerCrop() }

        assertEquals(plain, transformed)
        assertEquals(plain.hashCode(), transformed.hashCode())
        assertNotEquals(plain, ImageUiUrl("https://img/2.jpg", null))
        assertEquals(ImageUiUrl(null, null), ImageUiUrl(null) { centerCrop() })
    }
}
