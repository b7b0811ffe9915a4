package utils

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.galvimex.dradato.RgApplication

/** A colour resource read through the application context, for views that need no theme. */
@ColorInt
fun getAppContextColor(@ColorRes id: Int): Int = ContextCompat.getColor(RgApplication.instance, id)
