package app.common

import androidx.viewpager2.widget.ViewPager2
import app.sessions.TicketDetailsUiState
import form.HeaderBinding

/**
 * Work run once a list has taken new cells; [kind] selects it. Kind 8 (the ticket details): moves
 * the header's ticket pager to the state's current ticket, smoothly when [smooth].
 */
class CommitCallback(
    private val state: Any?,
    private val kind: Int,
    private val target: Any?,
    private val smooth: Boolean,
) : Runnable {
    override fun run() {
        val pager = (target as HeaderBinding).headerTeamName as ViewPager2
        pager.setCurrentItem((state as TicketDetailsUiState).currentIndex, smooth)
    }
}
