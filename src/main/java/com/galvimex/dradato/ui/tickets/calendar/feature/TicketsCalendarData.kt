package com.galvimex.dradato.ui.tickets.calendar.feature

import domain.TicketDate

/** What a loaded calendar shows: its [dates], the one selected, and the texts of its empty state. */
data class TicketsCalendarData(
    val dates: List<TicketDate>,
    val selectedIndex: Int,
    val config: TicketsCalendarConfig,
)

/** The calendar's empty-state texts and links. */
data class TicketsCalendarConfig(
    val title: String,
    val description: String,
    val richTitle: String,
    val richDescription: String,
    val importButtonText: String,
    val websiteButtonText: String,
    val websiteUrl: String,
)
