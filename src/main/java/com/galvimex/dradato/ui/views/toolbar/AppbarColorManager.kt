/*
 * Interpolates app-bar colors between fixed start and end colors by a progress fraction, with one
 * shared ArgbEvaluator. The six endpoint colors are read from resources lazily, on first use,
 * through the held Context. Text, background and the top stop of a top-to-bottom gradient each
 * move from start to end. getGradientDrawable builds that gradient at fraction 0.
 */
package com.galvimex.dradato.ui.views.toolbar

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import com.galvimex.kotlin.extensions.getColorInt
import com.galvimex.dradato.R

class AppbarColorManager(private val context: Context) {

    private val colorEvaluator = ArgbEvaluator()

    private val startTextColor by lazy { context.getColorInt(R.color.app_white) }
    private val endTextColor by lazy { context.getColorInt(R.color.app_green) }
    private val startBgColor by lazy { context.getColorInt(R.color.app_transparent_white) }
    private val endBgColor by lazy { context.getColorInt(R.color.app_white) }
    private val startGradientColor by lazy { context.getColorInt(R.color.app_black_76) }
    private val endGradientColor by lazy { context.getColorInt(R.color.app_transparent_black) }

    /**
     * Each ARGB channel is interpolated linearly, so percent 0 gives the start color, 1 gives the
     * end color and 0.5 gives each channel's midpoint.
     */
    @ColorInt
    fun getTextColor(percent: Float): Int = colorEvaluator.evaluate(percent, startTextColor, endTextColor) as Int

    @ColorInt
    fun getBackgroundColor(percent: Float): Int = colorEvaluator.evaluate(percent, startBgColor, endBgColor) as Int

    /**
     * Only the first stop moves; the second stays endGradientColor, so at percent 1 both stops
     * match and the gradient is flat.
     */
    fun getGradientColors(percent: Float): IntArray =
        intArrayOf(colorEvaluator.evaluate(percent, startGradientColor, endGradientColor) as Int, endGradientColor)

    fun getGradientDrawable(): GradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, getGradientColors(0f))

}
