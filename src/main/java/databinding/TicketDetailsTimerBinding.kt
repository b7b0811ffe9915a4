package databinding

import android.view.View
import android.widget.TextSwitcher

/** The views of layout/ticket_details_timer that TicketDetailsTimerView switches: a container and a value per unit. */
class TicketDetailsTimerBinding(
    root: View,
    val dayDaysContainer: TextSwitcher,
    val dayHoursContainer: TextSwitcher,
    val dayMinutesContainer: TextSwitcher,
    val dayDaysTv: TextSwitcher,
    val dayHoursTv: TextSwitcher,
    val dayMinutesTv: TextSwitcher,
) : RootBinding(root)
