package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** A view binding that looks its views up by id under [root]; the older ticket screens' bindings extend it. */
abstract class RootBinding(private val root: View) : ViewBinding {
    override fun getRoot(): View = root
}
