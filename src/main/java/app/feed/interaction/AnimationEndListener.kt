/*
 * Applies a fixed controls visibility to the story player only once an animation ends; start and
 * repeat events are ignored.
 */
package app.feed.interaction

import android.view.animation.Animation

class AnimationEndListener(
  private val storyView: StoryPlayerView,
  private val visible: Boolean
) : Animation.AnimationListener {
  override fun onAnimationEnd(animation: Animation) {
    storyView.setControlsVisible(visible)
  }

  override fun onAnimationRepeat(animation: Animation) {}

  override fun onAnimationStart(animation: Animation) {}
}
