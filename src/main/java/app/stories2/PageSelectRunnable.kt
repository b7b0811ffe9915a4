/*
 * Runnable that moves the feed's pager by kind. Kind 1 only marks the page view at that index as
 * current, skipped when none exists. Every other kind scrolls smoothly to the page and reports it
 * to the page-change listener.
 */
package app.stories2

internal class PageSelectRunnable(
    private val owner: StoryFeedView,
    private val page: Int,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> owner.viewPager.setCurrentItem(page, true).also {
                owner.pageChangeListener.onPageSelected(page)
            }
            1 -> owner.getPageViewAt(page)?.setCurrent(true)
            else -> owner.viewPager.setCurrentItem(page, true).also {
                owner.pageChangeListener.onPageSelected(page)
            }
        }
    }
}
