/*
 * Builds the 3-D Secure screen's binding from its layout: inflate creates the layout with no
 * parent and fills the public constructor with the views found under its root.
 */
package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import com.google.android.material.appbar.AppBarLayout

/** View binding of web_3d_secure, the 3-D Secure screen: the toolbar over the web page's container. */
class Web3dSecureBinding(
    private val root: LinearLayout,
    val appBarLayout: AppBarLayout,
    val toolbar: RgToolbar,
    val container: FrameLayout
) : ViewBinding {
    override fun getRoot(): LinearLayout = root

    companion object {
        fun inflate(inflater: LayoutInflater): Web3dSecureBinding {
            // The cast throws a ClassCastException if the layout's root is not a LinearLayout;
            // with no parent, the root's layout params from the XML are not applied.
            val root = inflater.inflate(R.layout.web_3d_secure, null, false) as LinearLayout
            return Web3dSecureBinding(
                root,
                root.findViewById(R.id.appBarLayout),
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.container)
            )
        }
    }
}
