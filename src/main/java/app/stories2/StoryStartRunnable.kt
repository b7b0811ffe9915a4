package app.stories2

import app.analytics.AnalyticsModule
import app.feed.WidgetResult
import app.feed.WidgetSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts the stories player once its stories are known: kind 0 sets up the pager (on the main
 * thread), kind 1 opens it at the story the result asks for and shows it.
 */
internal class StoryStartRunnable(
    private val owner: StoryFeedView,
    private val source: WidgetResult,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> AnalyticsModule.getGraphScope().launch(Dispatchers.Main) {
                StoryLoadCoroutine(owner, source, 1).invoke(this)
            }
            else -> {
                val start = (source as? WidgetSuccess)?.position ?: owner.requestedPage ?: 0
                owner.initialPosition = start
                owner.currentPosition = start
                owner.viewPager.setCurrentItem(start, false)
                owner.show()
            }
        }
    }
}
