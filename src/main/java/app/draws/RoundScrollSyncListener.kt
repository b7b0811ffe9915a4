/*
 * Keeps the vertical scroll of the round lists in the draws pager together. When the user starts
 * dragging one list, every other attached list stops its own scroll and the dragged list's flag is
 * raised. While that flag is set, each scroll delta of the dragged list is applied to the others
 * with scrollBy. Returning to idle lowers the flag.
 */
package app.draws

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class RoundScrollSyncListener(
    val scrollingFlag: Ref.BooleanRef,
    val roundView: DrawsRoundView,
    val selectedIndex: Int
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                scrollingFlag.element = false
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                val roundsContainer = roundView.fragment.binding?.viewPager
                if (roundsContainer != null) {
                    for (index in 0 until roundsContainer.childCount) {
                        val child = roundsContainer.getChildAt(index) as DrawsRoundView
                        // The identity comparison skips the list that is being dragged.
                        if (child.binding.recyclerView !== recyclerView) {
                            child.binding.recyclerView.stopScroll()
                        }
                    }
                }
                scrollingFlag.element = true
            }
            else -> return
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only a list whose own drag set its flag forwards deltas. Lists moved by scrollBy keep
        // their flags false, so the deltas are not echoed back.
        if (!scrollingFlag.element) return
        val roundsContainer = roundView.fragment.binding?.viewPager
        if (roundsContainer != null) {
            for (index in 0 until roundsContainer.childCount) {
                val child = roundsContainer.getChildAt(index) as DrawsRoundView
                if (child.binding.recyclerView !== recyclerView) {
                    child.binding.recyclerView.scrollBy(0, dy)
                }
            }
        }
    }
}
