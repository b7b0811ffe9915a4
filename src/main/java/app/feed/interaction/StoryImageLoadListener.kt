/*
 * Marks the story poster as downloaded when a Glide load ends, whether it succeeded or failed;
 * both kinds take the same action.
 */
package app.feed.interaction

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class StoryImageLoadListener(
  private val storyView: StoryPlayerView,
  private val kind: Int
) : RequestListener<Drawable> {
  override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
    when (kind) {
      0 -> StoryPlayerView.markPosterDownloaded(storyView)
      else -> StoryPlayerView.markPosterDownloaded(storyView)
    }
    // Returning false lets Glide go on to deliver the image to the target as usual.
    return false
  }

  override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
    when (kind) {
      0 -> StoryPlayerView.markPosterDownloaded(storyView)
      else -> StoryPlayerView.markPosterDownloaded(storyView)
    }
    // Returning false lets Glide pass the failure on to the target.
    return false
  }
}
