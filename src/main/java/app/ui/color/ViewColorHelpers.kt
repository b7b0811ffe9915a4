package app.ui.color

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.model6.ColorRef
import app.model6.ColorValue
import app.model6.ColorSpec

/**
 * Colours of the UI models ([ColorSpec]) applied to views.
 */
object ViewColorHelpers {

    /** The colour [color] names: its value, or read from the context's resources. */
    fun resolveColor(color: ColorSpec, context: Context): Int =
        if (color is ColorValue) color.color else ContextCompat.getColor(context, (color as ColorRef).resId)

    fun applyTextColor(view: TextView, color: ColorSpec) {
        view.setTextColor(resolveColor(color, view.context))
    }
}
