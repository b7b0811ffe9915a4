/*
 * Replaces the progress drawable with progress_bar_bg tinted in the theme's colorAccent; if that
 * drawable cannot be loaded, the default drawable stays.
 */
package com.galvimex.dradato.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import com.galvimex.androlandgarros.R

class TintedProgressBarNoPad(context: Context, attrs: AttributeSet) : ProgressBar(context, attrs) {
    init {
        val background = context.getDrawable(R.drawable.progress_bar_bg)
        if (background != null) {
            background.setTint(primaryDarkColor)
            progressDrawable = background
        }
    }

    /**
     * Resolves colorAccent from the current theme and falls back to black when it is not defined.
     */
    @get:ColorInt
    private val primaryDarkColor: Int
        get() {
            val attributes = context.theme.obtainStyledAttributes(intArrayOf(R.attr.colorAccent))
            try {
                return attributes.getColor(0, Color.BLACK)
            } finally {
                // Recycling in finally returns the TypedArray even if the colour lookup throws.
                attributes.recycle()
            }
        }
}
