package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/** The players tutorial's screen: an empty, transparent root that the showcase overlays. */
class ActivityTutorialPlayersBinding private constructor(private val root: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityTutorialPlayersBinding(FrameLayout(inflater.context))
    }
}
