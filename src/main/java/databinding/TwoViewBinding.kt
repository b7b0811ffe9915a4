package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** The two views a small food layout binds under [root]; layout tells which layout they come from. */
class TwoViewBinding(private val root: View, val layout: Int, val first: View, val second: View) : ViewBinding {
    override fun getRoot(): View = root
}
