/*
 * Encodes a string as a QR code bitmap and hands the drawable to a success or error callback.
 */
package com.galvimex.dradato.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

object QRCodeGenerator {
    fun generateQRCode(context: Context, qrString: String, action: (BitmapDrawable) -> Unit, errorAction: (Throwable) -> Unit) {
        // Errors thrown while encoding reach `errorAction`, and a null result would throw at the
        // `!!` inside the success callback.
        RxUtils.createComputationThreadSafeFromCallable { createQRCodeBitmap(context, qrString) }
                .subscribe({ action(it!!) }, { errorAction(it) })
    }

    private fun createQRCodeBitmap(context: Context, qrString: String): BitmapDrawable {
        val writer = MultiFormatWriter()
        // 20x20 is only a minimum, because zxing enlarges the matrix when the code needs more
        // modules; that is why `width` and `height` are read back from the matrix.
        val size = 20
        val bitMatrix = writer.encode(qrString, BarcodeFormat.QR_CODE, size, size, null)
        val width = bitMatrix.width
        val height = bitMatrix.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
        for (x in 0 until width) {
            for (y in 0 until height) {
                // Draws one pixel per module, black where the bit is set.
                bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        // Anti-aliasing and filtering are off, so the tiny bitmap scales up with sharp module
        // edges.
        return BitmapDrawable(context.resources, bitmap).apply {
            setAntiAlias(false)
            setFilterBitmap(false)
        }
    }
}
