package bindings

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The icon, price and label of a menu's take-away or restaurant row. */
class MenuTypeBinding(
    private val root: ConstraintLayout,
    val icon: View,
    val price: View,
    val label: View,
    val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
