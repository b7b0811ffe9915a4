package app.feed.interaction

import a8.e_2
import android.graphics.drawable.Drawable
import b8.f_2

class StoryImageLoadListener(
  private val storyView: StoryPlayerView,
  private val kind: Int
) : e_2<Drawable> {
  /**
   * Every kind and both callbacks end the same way: the poster is marked downloaded.
   */
  override fun a(resource: Drawable, model: Any, target: f_2<Drawable>?, dataSource: Int) {
    when (kind) {
      0 -> StoryPlayerView.markPosterDownloaded(storyView)
      else -> StoryPlayerView.markPosterDownloaded(storyView)
    }
  }

  override fun b(target: f_2<Drawable>) {
    when (kind) {
      0 -> StoryPlayerView.markPosterDownloaded(storyView)
      else -> StoryPlayerView.markPosterDownloaded(storyView)
    }
  }
}
