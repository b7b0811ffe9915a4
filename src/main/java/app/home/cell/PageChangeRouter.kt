/*
 * Forwards ViewPager2 page-change events to a single target that is stored untyped and cast again
 * on every event. Story feed routers do most of the work. Scroll-state changes activate or pause
 * pages, scrolling marks the initial page as reached and starts it, and selection pauses the
 * previous page, logs swipe analytics and makes the new page current. The no-argument constructor
 * builds a fan-out router whose list gets each event in list order. onPageScrollStateChanged and
 * onPageScrolled react only for values 3 and 5.
 */
package app.home.cell

import androidx.viewpager2.widget.ViewPager2
import app.cells.CellAdapter
import app.feed.FeedValue
import app.stories2.PageSelectRunnable
import app.stories2.StoryFeedView
import app.tickets2.TicketDateCell
import app.ui.binding.HomeNewsCarouselBinding
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.StoryOrChapterExitReason
import com.telverio.androidsdk.ui.BubbleTriggerView
import com.galvimex.dradato.ui.podcasts.PodcastsActivity
import java.util.ArrayList
import java.util.ConcurrentModificationException

/**
 * value fixes the target type: 0 news carousel binding, 1 CellAdapter, 2 schedule pager binding, 3
 * StoryFeedView, 5 callback list, anything else PodcastsActivity. A
 * mismatched pair throws ClassCastException on the first event.
 */
class PageChangeRouter(private val target: Any?, val value: Int) : ViewPager2.OnPageChangeCallback() {

    // Forwards every page event to the callbacks kept in the list.
    constructor() : this(ArrayList<ViewPager2.OnPageChangeCallback>(3), 5)

    /**
     * When the story feed settles to idle, it activates the current page if the initial page is
     * not yet displayed or neighbours are preloaded. It also moves the trigger view to that
     * position and clears swipeInProgress. Starting a drag pauses the current story.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (value) {
            3 -> with(this.target as StoryFeedView) {
                // A destroyed feed ignores every event.
                if (destroyed) return
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (!initialPageDisplayed || preloadNeighbours) {
                        onPageActivated(currentPosition)
                    }
                    val listener = triggerListener
                    if (listener != null) {
                        val position = currentPosition
                        // y is true only for the duration of this scrollToPosition call.
                        val view = listener as BubbleTriggerView
                        view.y = true
                        view.scrollToPosition(position)
                        view.y = false
                    }
                    swipeInProgress = false
                }
                if ((state == ViewPager2.SCROLL_STATE_DRAGGING)) {
                    storyViewAt(currentPosition)?.pausePlayback(false, false)
                }
            }
            5 -> try {
                // size is read once before the loop, so a callback added during dispatch is not
                // reached in this pass. Callbacks run in list order.
                val callbacks = this.target as ArrayList<*>
                val size = callbacks.size
                var index = 0
                while (index < size) {
                    val callback = callbacks[index]
                    index++
                    (callback as ViewPager2.OnPageChangeCallback).onPageScrollStateChanged(state)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
            else -> {}
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (value) {
            3 -> with(this.target as StoryFeedView) {
                if (destroyed) return
                // With neighbours preloaded, each scroll callback after the initial page is
                // reached refreshes both neighbours and plays the page and its neighbours. For
                // example, position 4 updates 3 and 5, then plays 4, 3 and 5. Neighbour indexes
                // are not range-checked here.
                if (initialPageReached && preloadNeighbours) {
                    updatePageState(position - 1, false)
                    updatePageState(position + 1, false)
                    playPage(position)
                    playPage(position - 1)
                    playPage(position + 1)
                }
                val initial = initialPosition
                // Only the first scroll callback at initialPosition gets in here. It marks the
                // page as reached and displayed, stamps the time and clears pendingStart. Setting
                // initialPageReached keeps this block from running again.
                if (initial == position && !initialPageReached) {
                    updatePageState(initial, false)
                    playPage(initialPosition)
                    initialPageDisplayed = true
                    initialPageShownAt = System.currentTimeMillis()
                    pendingStart = null
                    initialPageReached = true
                    val listener = triggerListener
                    if (listener != null) {
                        val view = listener as BubbleTriggerView
                        view.y = true
                        view.scrollToPosition(position)
                        view.y = false
                    }
                }
            }
            5 -> try {
                val callbacks = this.target as ArrayList<*>
                val size = callbacks.size
                var index = 0
                while (index < size) {
                    val callback = callbacks[index]
                    index++
                    (callback as ViewPager2.OnPageChangeCallback).onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
            else -> {
            }
        }
    }

    override fun onPageSelected(position: Int) {
        when (value) {
            0 -> (this.target as HomeNewsCarouselBinding).recyclerView.scrollToPosition(position)
            1 -> {
                // getOrNull gives null for an out-of-range position. Only a TicketDateCell at the
                // selected position runs its action.
                val element = (this.target as CellAdapter).currentList.getOrNull(position)
                if (element is TicketDateCell) {
                    element.action.call()
                }
            }
            2 -> (this.target as HomeNewsCarouselBinding).recyclerView.scrollToPosition(position)
            3 -> with(this.target as StoryFeedView) {
                if (destroyed) return
                // Until the initial page is reached, only a selection of a non-negative
                // initialPosition passes. With initialPosition 3, selecting 0 is dropped and
                // selecting 3 passes. A negative initialPosition lets any selection through.
                if (!initialPageReached) {
                    val initial = initialPosition
                    if (initial >= 0 && position != initial) return
                }
                awaitingSelection = false
                val previous = selectedPosition
                if (previous != -1 && previous != position) {
                    val previousItem = items.getOrNull(previous) as FeedValue?
                    val oldIsVideo = previousItem != null && previousItem.isVideo
                    val newItem = items.getOrNull(position) as FeedValue?
                    val newIsVideo = newItem != null && newItem.isVideo
                    // The previous story is paused with the second flag false only when both the
                    // old and new items are videos. Otherwise the flag is true.
                    if (oldIsVideo && newIsVideo) {
                        storyViewAt(previous)?.pausePlayback(true, false)
                    } else {
                        storyViewAt(previous)?.pausePlayback(true, true)
                    }
                }
                // Analytics fire only during a swipe. They compare against selectedPosition before
                // it is overwritten, so this block must stay above that assignment. Going from 2
                // to 3 logs next, and from 3 to 2 logs previous. An equal position also logs
                // previous.
                if (swipeInProgress) {
                    if (selectedPosition < position) {
                        sendAnalytics(
                            JOINTrackingEvent.EVENT_STORY_SWIPE_NEXT,
                            emptyMap()
                        )
                        sendAnalytics(
                            JOINTrackingEvent.EVENT_STORY_EXIT,
                            mapOf("story_exit_reason" to StoryOrChapterExitReason.SWIPE_NEXT.reason)
                        )
                        sendAnalytics(
                            JOINTrackingEvent.EVENT_STORY_CHAPTER_EXIT,
                            mapOf("story_chapter_exit_reason" to StoryOrChapterExitReason.SWIPE_NEXT.reason)
                        )
                    } else {
                        sendAnalytics(
                            JOINTrackingEvent.EVENT_STORY_SWIPE_PREVIOUS,
                            emptyMap()
                        )
                        sendAnalytics(
                            JOINTrackingEvent.EVENT_STORY_EXIT,
                            mapOf("story_exit_reason" to StoryOrChapterExitReason.SWIPE_PREVIOUS.reason)
                        )
                        sendAnalytics(
                            JOINTrackingEvent.EVENT_STORY_CHAPTER_EXIT,
                            mapOf("story_chapter_exit_reason" to StoryOrChapterExitReason.SWIPE_PREVIOUS.reason)
                        )
                    }
                }
                pendingPageId = null
                // The old page loses its current status before the new page gains it.
                if (previous != -1) {
                    storyViewAt(previous)?.setCurrent(false)
                }
                selectedPosition = position
                currentPosition = position
                storyViewAt(position)?.setCurrent(true)
                // The runnable is posted to the pager's queue, so it runs after this callback
                // returns.
                viewPager.post(PageSelectRunnable(this, position, 1))
                // selectCurrent is true only when reselecting the already displayed initial page
                // with preloading off. In that case the page state gets false and onPageActivated
                // is skipped. For example, with initialPosition 2 displayed and no preload,
                // selecting 2 does not reactivate the page.
                val selectCurrent = initialPageDisplayed && position == initialPosition && !preloadNeighbours
                updatePageState(position, !selectCurrent)
                if (!selectCurrent) onPageActivated(position)
                if (preloadNeighbours) {
                    updatePageState(position - 1, false)
                    updatePageState(position + 1, false)
                    playPage(position)
                    playPage(position - 1)
                    playPage(position + 1)
                }
            }
            5 -> try {
                val callbacks = this.target as ArrayList<*>
                val size = callbacks.size
                var index = 0
                while (index < size) {
                    val callback = callbacks[index]
                    index++
                    (callback as ViewPager2.OnPageChangeCallback).onPageSelected(position)
                }
            } catch (e: ConcurrentModificationException) {
                throw IllegalStateException("Adding and removing callbacks during dispatch to callbacks is not supported", e)
            }
            else -> (this.target as PodcastsActivity).binding.viewPager.requestFocus()
        }
    }

}
