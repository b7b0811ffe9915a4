/*
 * Loads the app's bundled typefaces and defines a span that draws text in any given Typeface.
 * setFotmatedText uses this span.
 */
package com.galvimex.dradato.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

import androidx.core.content.res.ResourcesCompat

import com.galvimex.dradato.R

object FontUtils {

    const val BOLD_FONT_FAMILY = "rg_family_bold"
    const val REGULAR_FONT_FAMILY = "rg_family_bold"

    /**
     * !! throws if the font resource cannot be loaded.
     */
    fun getLightTypeFace(context: Context): Typeface = ResourcesCompat.getFont(context, R.font.rg_text_light)!!
    fun getRegularTypeFace(context: Context): Typeface = ResourcesCompat.getFont(context, R.font.rg_text_regular)!!
    fun getBoldTypeFace(context: Context): Typeface = ResourcesCompat.getFont(context, R.font.rg_text_bold)!!

    /**
     * Both draw and measure paints get the same typeface, so measured width matches what is drawn.
     * The family string plays no part in this.
     */
    class CustomTypefaceSpan(family: String = "", private val newType: Typeface) : TypefaceSpan(family) {

        override fun updateDrawState(ds: TextPaint) {
            applyCustomTypeFace(ds, newType)
        }

        override fun updateMeasureState(paint: TextPaint) {
            applyCustomTypeFace(paint, newType)
        }

        private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
            val oldStyle = paint.typeface?.style ?: 0
            // fake holds the styles the old paint had that tf lacks. For example, old BOLD (1)
            // with tf NORMAL (0) gives fake=1, which fakes bold.
            val fake = oldStyle and tf.style.inv()
            if (fake and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }

            if (fake and Typeface.ITALIC != 0) {
                // Italic is imitated by shearing the glyphs.
                paint.textSkewX = -0.25f
            }

            paint.typeface = tf
        }
    }
}
