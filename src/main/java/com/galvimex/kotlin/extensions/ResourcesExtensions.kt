/*
 * Converts density-independent pixels to pixels for these resources, and tints drawables with a
 * colour int.
 */
package com.galvimex.kotlin.extensions

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.graphics.drawable.DrawableCompat

/**
 * The result scales with display density: at density 2, dpToPx(8f) gives 16f.
 */
fun Resources.dpToPx(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)

/** Tints this drawable itself with a color int. */
fun Drawable.tintDrawableByColor(tint: Int) = DrawableCompat.setTint(this, tint)
