package com.galvimex.dradato.utils

import android.animation.ArgbEvaluator

object ColorUtils {
    private val argbEvaluator = ArgbEvaluator()

    // Blends the two colors, the fraction given as a percentage
    fun getColor(textColor: Int, textColorSelected: Int, alpha: Float): Int {
        // alpha runs 0 to 100 and is turned into a 0 to 1 fraction, so 50 gives the midpoint
        // color.
        return argbEvaluator.evaluate(alpha / 100, textColor, textColorSelected) as Int
    }
}
