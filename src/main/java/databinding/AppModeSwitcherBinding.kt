package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.galvimex.androlandgarros.R

/** Binding of app_mode_switcher: the in-stadia title and the container shown outside the stadium. */
class AppModeSwitcherBinding(private val rootView: View, val instadiaTitle: TextView, val outstadiaContainer: View) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /** The layout is a merge: its views are added to [parent], which is the root. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): AppModeSwitcherBinding {
            inflater.inflate(R.layout.app_mode_switcher, parent)
            return AppModeSwitcherBinding(parent, parent.findViewById(R.id.instadiaTitle), parent.findViewById(R.id.outstadiaContainer))
        }
    }
}
