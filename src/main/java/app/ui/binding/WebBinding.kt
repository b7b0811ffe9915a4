package app.ui.binding

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import com.google.android.material.appbar.AppBarLayout

/** The views of activity_web (the web page screen), in the order WebViewActivity looks them up. */
class WebBinding(
    private val rootView: LinearLayout,
    val appBarLayout: AppBarLayout,
    val container: FrameLayout,
    val toolbar: RgToolbar
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
