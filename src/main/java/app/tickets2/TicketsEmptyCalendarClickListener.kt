package app.tickets2

import android.view.View

/**
 * A tap on the empty calendar's import container (kind 0) or website button (kind 1): runs that
 * link's action.
 */
class TicketsEmptyCalendarClickListener(private val cell: TicketsEmptyCalendarCell, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val link = if (kind == 0) cell.data.importTicket else cell.data.website
        link.action?.handle()
    }
}
