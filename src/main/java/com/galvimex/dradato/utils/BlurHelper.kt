/*
 * Makes a blurred copy of a bitmap with RenderScript's intrinsic blur, working on a version scaled
 * by BITMAP_SCALE, so the result is smaller than the input. A null image returns null. Every
 * RenderScript object is destroyed before the bitmap is returned.
 */
package com.galvimex.dradato.utils

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

object BlurHelper {
    private const val BITMAP_SCALE = 0.6f
    private const val BLUR_RADIUS = 7.5f

    fun blur(context: Context?, image: Bitmap?): Bitmap? {
        image ?: return null
        // E.g. a 1080×1920 image is blurred at 648×1152.
        val width = Math.round(image.width * BITMAP_SCALE)

        val height = Math.round(image.height * BITMAP_SCALE)

        val inputBitmap = Bitmap.createScaledBitmap(image, width, height, false)

        // The output begins as a copy of the scaled input and is overwritten by copyTo after the
        // blur runs.
        val outputBitmap = Bitmap.createBitmap(inputBitmap)

        val rs = RenderScript.create(context)
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
        val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)

        // The intrinsic accepts radii above 0 up to 25, and 7.5 falls inside that range.
        theIntrinsic.setRadius(BLUR_RADIUS)
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.forEach(tmpOut)
        tmpOut.copyTo(outputBitmap)

        tmpIn.destroy()
        tmpOut.destroy()
        theIntrinsic.destroy()
        rs.destroy()

        return outputBitmap
    }
}
