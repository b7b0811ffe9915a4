package layouts

import android.view.View
import androidx.viewbinding.ViewBinding

/** A view binding of a layout whose root holds the one child view the screen looks up. */
class ViewPairBinding(val kind: Int, private val rootView: View, val child: View) : ViewBinding {

    override fun getRoot(): View = rootView
}
