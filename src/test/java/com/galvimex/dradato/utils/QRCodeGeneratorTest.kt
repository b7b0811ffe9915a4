/*
 * Checks QRCodeGenerator.generateQRCode through both of its callbacks. The drawable it returns for
 * a text must decode back to that same text with the ZXing QRCodeReader. An empty text must end in
 * an IllegalArgumentException handed to the error callback.
 */
package com.galvimex.dradato.utils

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QRCodeGeneratorTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The drawable or the error that the generator hands back on the main thread. */
    private fun generate(text: String): Any {
        // Both callbacks write to the same variable, so result holds whichever one the generator
        // called.
        var result: Any? = null
        QRCodeGenerator.generateQRCode(context, text, { result = it }, { result = it })
        // Polls for up to 500 rounds of 10 ms, about 5 seconds, idling the main looper each round
        // so a result posted there is delivered; once result is set the remaining rounds do
        // nothing.
        repeat(500) {
            if (result == null) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        // Throws if neither callback ran within the polling time.
        return result!!
    }

    @Test
    fun anOrdersBarcodeReadsBackFromItsQrCode() {
        val bitmap = (generate("ORDER-20250531-0042") as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        // Copies the bitmap row by row into the array, with the stride equal to the width.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        // PURE_BARCODE tells the reader that the image holds only the code, with nothing around
        // it.
        val decoded = QRCodeReader().decode(image, mapOf(DecodeHintType.PURE_BARCODE to true))
        assertEquals("ORDER-20250531-0042", decoded.text)
    }

    @Test
    fun anEmptyCodeReportsTheFailure() {
        assertTrue(generate("") is IllegalArgumentException)
    }
}
