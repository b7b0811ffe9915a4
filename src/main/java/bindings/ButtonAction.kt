package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding of btn_match_details (kind 4): the root, the bordered container, the text and the icon.
 */
class ButtonAction(
    private val root: View,
    val container: View,
    val detailsText: View,
    val icon: View,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = root
}
