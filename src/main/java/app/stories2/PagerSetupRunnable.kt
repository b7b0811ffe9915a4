/*
 * Runnable that finishes a pager step. Kind 0 hands touch back to the pager. Any other kind resets
 * both neighbours of the active page and keeps two pages offscreen.
 */
package app.stories2

internal class PagerSetupRunnable(
    private val owner: StoryFeedView,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> owner.apply {
                shouldInterceptTouch = false
                viewPager.isUserInputEnabled = true
            }
            else -> owner.apply {
                // For example, with activePage 3 pages 2 and 4 are reset.
                updatePageState(activePage - 1, false)
                updatePageState(activePage + 1, false)
                viewPager.offscreenPageLimit = 2
            }
        }
    }
}
