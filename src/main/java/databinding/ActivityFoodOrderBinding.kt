/*
 * Inflates activity_food_order and hands the caller its app bar, toolbar and fragment container as
 * fields. The parent and attach flag go straight to LayoutInflater, so the caller decides whether
 * the root is attached.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBinding
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import com.google.android.material.appbar.AppBarLayout

/** The views of layout activity_food_order: the app bar with its toolbar, and the steps' container. */
class ActivityFoodOrderBinding private constructor(
    private val root: LinearLayout,
    val appBarLayout: AppBarLayout,
    val toolbar: RgToolbar,
    val container: FragmentContainerView
) : ViewBinding {

    override fun getRoot(): LinearLayout = root

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityFoodOrderBinding {
            // With a non-null parent and attachToParent true, LayoutInflater returns the parent
            // instead of the layout's root. In that case this cast holds only if the parent is
            // itself a LinearLayout.
            val root = inflater.inflate(R.layout.activity_food_order, parent, attachToParent) as LinearLayout
            return ActivityFoodOrderBinding(root, root.findViewById(R.id.appBarLayout), root.findViewById(R.id.toolbar),
                root.findViewById(R.id.container))
        }
    }
}
