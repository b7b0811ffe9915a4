package app.ui.state

import android.widget.TextView
import app.model6.ColorSpec
import app.ui.color.ViewColorHelpers

/** Shows a form field's state (normal or in error) on its views. */
object ViewStateHelpers {
    /** Colours [view]'s text as the field's state gives it. */
    fun applyState(view: TextView, state: ColorSpec) = ViewColorHelpers.applyTextColor(view, state)
}
