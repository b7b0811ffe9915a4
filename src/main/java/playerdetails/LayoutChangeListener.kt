/*
 * Reacts to one layout pass of a view and then unregisters, with caseIndex picking the reaction:
 * setting the fake toolbar container's bottom margin to the header plus tab strip, or installing
 * the story player's touch listener. The receiver is cast per branch.
 */
package playerdetails

import android.view.View
import android.view.ViewGroup
import app.feed.interaction.StoryPlayerView
import app.ui.binding.TabsBinding

class LayoutChangeListener(private val receiver: Any, private val caseIndex: Int) : View.OnLayoutChangeListener {

    override fun onLayoutChange(view: View, l: Int, t: Int, r: Int, b: Int, oL: Int, oT: Int, oR: Int, oB: Int) {
        when (caseIndex) {
            0 -> {
                // Removed first, so the margin is computed from the first layout only.
                view.removeOnLayoutChangeListener(this)
                val that = receiver as TabsBinding
                val headerHeight = that.header.root.measuredHeight
                // For example, header 120 px, tabs 48 px and margins 8 and 4 give 180.
                var i = that.tabLayout.measuredHeight + headerHeight
                i += (that.tabLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                i += (that.tabLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                // Keep the fake toolbar container above the header and the tabs
                if (((that.fakeToolbarContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) != i) {
                    val container = that.fakeToolbarContainer
                    val params = container.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = i
                    // Reassigning the params requests a new layout; the check above skips this
                    // when the margin already matches.
                    container.layoutParams = params
                }
            }
            else -> {
                view.removeOnLayoutChangeListener(this)
                view.setOnTouchListener((receiver as StoryPlayerView).touchListener)
            }
        }
    }
}
