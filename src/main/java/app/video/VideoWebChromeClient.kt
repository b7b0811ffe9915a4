/*
 * Hosts the web page's fullscreen custom view in a container that fills the screen, then hides and
 * empties the container when the page leaves it. Each change is followed by the activity's
 * restoreLayout.
 */
package app.video

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import app.ui.binding.VideoBinding
import com.galvimex.dradato.ui.video.VideoActivity

class VideoWebChromeClient(
    private val binding: VideoBinding,
    private val activity: VideoActivity
) : WebChromeClient() {

    override fun onHideCustomView() {
        super.onHideCustomView()
        with(binding) {
            customViewContainer.visibility = View.GONE
            // Removing the view drops the container's hold on the page's custom view once it is
            // hidden.
            customViewContainer.removeAllViews()
            activity.restoreLayout(binding)
        }
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        super.onShowCustomView(view, callback)
        with(binding) {
            customViewContainer.visibility = View.VISIBLE
            customViewContainer.addView(
                view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            activity.restoreLayout(binding)
        }
    }
}
