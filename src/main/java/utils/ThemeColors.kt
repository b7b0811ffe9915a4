package utils

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.galvimex.kotlin.extensions.getAttrColor

/**
 * Colours read from resources or from the current theme.
 */
object ThemeColors {

    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /** The colour the theme gives the attribute, or black when the theme does not set it. */
    fun getColorFromAttr(context: Context, @AttrRes attr: Int): Int = context.getAttrColor(attr)

    fun getAttrColor(context: Context, @AttrRes attr: Int): Int = getColorFromAttr(context, attr)
}
