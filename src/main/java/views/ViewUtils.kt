package views

import android.graphics.Rect
import android.view.View
import androidx.core.view.WindowInsetsCompat

/** The view helpers of app.core.ViewUtils under the names the food order screen calls. */
object ViewUtils {

    /** The padding [view] has before any insets are applied. */
    fun getInitialPadding(view: View): Rect = app.core.ViewUtils.getPaddingRect(view)

    /** Pads [topView] and [bottomView] of [root] for the window insets, then hands them to [listener]. */
    fun handleWindowInsets(root: View, topView: View, bottomView: View, listener: (WindowInsetsCompat) -> Unit) =
        app.core.ViewUtils.applyTopBottomInsets(root, topView, bottomView, listener)

    fun hideKeyboard(view: View) = app.core.ViewUtils.hideKeyboard(view)
}
