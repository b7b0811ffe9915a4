/*
 * Runnable that selects pages with the end lowered by one; for example, (2, 5) passes 2 and 4.
 */
package app.stories2

internal class DelayedPageLoader(
    private val owner: StoryFeedView,
    private val startPage: Int,
    private val endPage: Int
) : Runnable {

    override fun run() {
        owner.selectPage(startPage, endPage - 1)
    }
}
