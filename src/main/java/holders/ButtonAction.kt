package holders

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding of feature_view (kind 5): the FeatureView root, then its container, icon and text
 * as [first], [second] and [third].
 */
class ButtonAction(
    private val root: View,
    val first: View,
    val second: View,
    val third: View,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = root
}
