/*
 * Back moves through the web view's history while the custom view container has children.
 * Otherwise the callback disables itself so the dispatcher reaches the next handler, then
 * re-enables itself.
 */
package app.video

import androidx.activity.OnBackPressedCallback
import app.ui.binding.VideoBinding
import com.galvimex.dradato.ui.video.VideoActivity

class VideoBackPressCallback(
    private val binding: VideoBinding,
    private val activity: VideoActivity
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        val webView = binding.webView
        if (activity.binding.customViewContainer.childCount > 0 && webView.canGoBack()) {
            webView.goBack()
        } else {
            isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }
}
