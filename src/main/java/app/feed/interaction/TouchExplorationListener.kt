/*
 * Refreshes the story player's accessibility handling when touch exploration is switched on or
 * off; the new flag is ignored.
 */
package app.feed.interaction

import android.view.accessibility.AccessibilityManager

class TouchExplorationListener(
  private val storyView: StoryPlayerView
) : AccessibilityManager.TouchExplorationStateChangeListener {
  override fun onTouchExplorationStateChanged(enabled: Boolean) {
    storyView.updateAccessibility()
  }
}
