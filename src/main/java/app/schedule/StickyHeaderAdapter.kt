package app.schedule

import android.view.View
import androidx.annotation.LayoutRes

/**
 * A match list whose header rows (a court, a date) head the rows below them; StickyHeaderDecoration
 * pins the header of the topmost visible row.
 */
interface StickyHeaderAdapter {
    /** Whether the row at [position] is a header row. */
    fun isSectionHeader(position: Int): Boolean

    /** The header row heading [position]. */
    fun findSectionHeaderPosition(position: Int): Int

    /** Binds the header row at [position] into [view], inflated from [getSectionHeaderLayoutId]. */
    fun bindSectionHeader(position: Int, view: View)

    @LayoutRes
    fun getSectionHeaderLayoutId(): Int
}
