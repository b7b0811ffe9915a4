/*
 * Refreshes the story player's accessibility handling whenever accessibility is switched on or
 * off; the new flag is ignored.
 */
package app.feed.interaction

import android.view.accessibility.AccessibilityManager

class AccessibilityStateListener(
  private val storyView: StoryPlayerView
) : AccessibilityManager.AccessibilityStateChangeListener {
  override fun onAccessibilityStateChanged(enabled: Boolean) {
    storyView.updateAccessibility()
  }
}
