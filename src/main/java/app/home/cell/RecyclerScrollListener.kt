/*
 * Reacts to RecyclerView scrolls in a way picked by value. It can sync a carousel pager to the
 * last fully visible row, toggle the schedule's back-to-top button and move its navigation to the
 * match in view, update a page indicator, or run a parallax update and toggle a media list's
 * back-to-top button. target and fnHomeNewsCarouselBinding are cast per branch, so each value
 * needs matching argument types.
 */
package app.home.cell

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.schedule2.Match
import app.ui.binding.HomeNewsCarouselBinding
import app.ui.binding.MediaListFragmentBinding
import app.ui.binding.ScheduleBinding
import com.galvimex.dradato.coreui.cell.managers.DelegateLayoutManager
import app.schedule.CourtListAdapter
import media.list.pages.HeaderParallaxUpdater

class RecyclerScrollListener(val value : Int, private val target : Any?, val fnHomeNewsCarouselBinding : Any?) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx : Int, dy : Int) {
        when(value) {
            0 -> {
                val position = (target as DelegateLayoutManager).findLastCompletelyVisibleItemPosition()
                // NO_POSITION (-1) is skipped, so the pager keeps its page while no row is fully
                // visible.
                if(position >= 0) (fnHomeNewsCarouselBinding as HomeNewsCarouselBinding).viewPager.setCurrentItem(position)
            }
            1 -> {
                val position = (target as DelegateLayoutManager).findLastCompletelyVisibleItemPosition()
                if(position >= 0) (fnHomeNewsCarouselBinding as HomeNewsCarouselBinding).viewPager.setCurrentItem(position)
            }
            2 -> {
                val adapter = fnHomeNewsCarouselBinding as CourtListAdapter
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                val c = target as ScheduleBinding
                // The button shows once the first fully visible row is past index 0. Both 0 and -1
                // hide it.
                c.backToTopBtn.visibility =  if (firstVisible > 0) View.VISIBLE else View.GONE
                if (c.scheduleNavigationView.visibility == View.VISIBLE) {
                    // Scrolling up follows the first visible row, scrolling down the last one.
                    val pos = if (dy < 0) {
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    } else {
                        (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                    }

                    // This guards against NO_POSITION and against positions beyond the adapter's
                    // items.
                    if (pos != RecyclerView.NO_POSITION && adapter.items.size > pos) {
                        val event = adapter.getItem(pos)
                        val id = if (event is Match) event.matchId else null
                        if (id != null) {
                            // The match maps to the last index of its id in filteredMatchIds. A
                            // null list or an absent id gives -1, which leaves the navigation
                            // unchanged.
                            val position = adapter.filteredMatchIds?.lastIndexOf(id) ?: -1
                            if (position >= 0) {
                                c.scheduleNavigationView.currentItem = position
                            }
                        }
                    }
                }
            }
            3 -> {
                val data = fnHomeNewsCarouselBinding as ArrayList<Any?>
                val value = target as com.bumptech.glide.ShoppingProductController
                val start = value.layoutManager?.findFirstVisibleItemPosition() ?: 0
                val end = value.layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
                // When the last fully visible index is the final item, the indicator goes to the
                // end. Otherwise it follows the first visible index. With 5 items, first visible 2
                // and last full 4, it shows 4. A null layout manager gives 0 for both positions.
                value.updatePageIndicator(data, if (end == data.size - 1) data.size - 1 else start)
            }
            else -> {
                (target as HeaderParallaxUpdater)()
                // This runs after the parallax updater and toggles the media list's back-to-top
                // button by the same first-visible rule as the schedule branch.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
                (fnHomeNewsCarouselBinding as MediaListFragmentBinding).backToTopBtn.visibility =  if (firstVisible > 0) View.VISIBLE else View.GONE
            }
        }
    }

}
