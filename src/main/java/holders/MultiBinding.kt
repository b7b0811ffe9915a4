package holders

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding of a layout with two looked-up views; kind tells the layout (17: view_draws_filter,
 * arrow then label).
 */
class MultiBinding(
    private val root: View,
    val kind: Int,
    val firstView: View,
    val secondView: View
) : ViewBinding {
    override fun getRoot(): View = root
}
