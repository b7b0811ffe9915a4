package app.schedule

import android.view.View
import androidx.annotation.LayoutRes

/**
 * An order of play list whose court rows head the matches below them; StickyHeaderDecoration pins
 * the court row of the topmost visible match.
 */
interface StickyHeaderAdapter {
    /** Whether the row at [position] is a court row. */
    fun isCourtItem(position: Int): Boolean

    /** The court row heading [position]. */
    fun findHeaderPosition(position: Int): Int

    /** Binds the court row at [position] into [view], inflated from [courtLayoutRes]. */
    fun bindCourtName(position: Int, view: View)

    @get:LayoutRes
    val courtLayoutRes: Int
}
