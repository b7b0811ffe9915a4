/*
 * Builds the fan screen's view binding. inflate creates activity_fan without a parent and looks up
 * the toolbar once, so callers reach the root and the toolbar through the binding.
 */
package z7

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar

/** View binding of activity_fan: the toolbar over the fan fragment's container. */
class FanActivityBinding private constructor(private val root: LinearLayout, val toolbar: RgToolbar) : ViewBinding {
    override fun getRoot(): LinearLayout = root

    companion object {
        fun inflate(inflater: LayoutInflater): FanActivityBinding {
            // With no parent, the root's layout params from the XML are not resolved. The cast
            // requires the layout's root to be a LinearLayout.
            val root = inflater.inflate(R.layout.activity_fan, null, false) as LinearLayout
            return FanActivityBinding(root, root.findViewById(R.id.toolbar))
        }
    }
}
