/*
 * Inflates the web page screen's layout and keeps its root, toolbar and fragment container, with
 * the root returned typed as a LinearLayout.
 */
package bindings

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar

/** View binding of activity_web_simple: a toolbar above the container of the page's fragment. */
class ActivityWebSimpleBinding(
    private val rootView: LinearLayout,
    val toolbar: RgToolbar,
    val fragmentContainer: FrameLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityWebSimpleBinding {
            // It is inflated with no parent, so the root's own layout parameters are not applied.
            // The cast fails if the layout's root is not a LinearLayout.
            val root = inflater.inflate(R.layout.activity_web_simple, null, false) as LinearLayout
            return ActivityWebSimpleBinding(root, root.findViewById(R.id.toolbar), root.findViewById(R.id.fragmentContainer))
        }
    }
}
