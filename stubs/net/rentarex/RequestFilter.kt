package net.rentarex

import android.view.View

/**
 * Stand-in for the Facebook app-events filter of views that hold private input (tracking, not
 * rebuilt): password fields are excluded.
 */
object RequestFilter {
    @JvmStatic
    fun isExcluded(view: View): Boolean =
        view is android.widget.TextView && view.inputType and android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD != 0
}
