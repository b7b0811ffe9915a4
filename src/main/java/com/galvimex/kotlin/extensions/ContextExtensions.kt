/*
 * Context helpers for permission checks, colours, drawables, dp conversion and themed attribute
 * lookups. Each attribute reader obtains a one-element TypedArray for the given attr and recycles
 * it in finally. This happens whether the read returns or throws.
 */
package com.galvimex.kotlin.extensions

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Context.getColorInt(id: Int) = ContextCompat.getColor(this, id)

/**
 * A missing drawable throws NullPointerException instead of returning null.
 */
fun Context.getDrawableRes(id: Int) = ContextCompat.getDrawable(this, id)
    ?: throw NullPointerException()

fun Context.dpToPx(dp: Float) = resources.dpToPx(dp)

fun Context.getAttrColor(attr: Int): Int {
    val array = obtainStyledAttributes(intArrayOf(attr))
    try {
        // Falls back to Color.BLACK when the theme leaves the attribute unset.
        return array.getColor(0, Color.BLACK)
    } finally {
        array.recycle()
    }
}

fun Context.getAttrDimen(attr: Int): Float {
    val array = obtainStyledAttributes(intArrayOf(attr))
    try {
        // Yields 0 when the attribute is unset; the value is in pixels, already scaled by the
        // display metrics.
        return array.getDimension(0, 0F)
    } finally {
        array.recycle()
    }
}

fun Context.getAttrDrawable(attr: Int): Drawable {
    val array = obtainStyledAttributes(intArrayOf(attr))
    try {
        val drawable: Drawable = array.getDrawable(0)
        return drawable
    } finally {
        array.recycle()
    }
}

/**
 * Returns null when no drawable is found. Otherwise it returns that same drawable after the
 * Drawable tint extension has run on it.
 */
fun Context.tintDrawableByColor(drawableId: Int, tint: Int): Drawable? =
    ContextCompat.getDrawable(this, drawableId)?.also { drawable ->
        drawable.tintDrawableByColor(tint)
    }

/**
 * Here tint is a colour resource id, resolved to a colour int before tinting.
 */
fun Context.tintDrawableByColorId(drawableId: Int, tint: Int): Drawable? =
    tintDrawableByColor(drawableId, ContextCompat.getColor(this, tint))
