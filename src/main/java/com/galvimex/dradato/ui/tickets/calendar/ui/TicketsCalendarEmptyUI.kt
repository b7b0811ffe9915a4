/*
 * Groups the texts and two click actions that the empty-calendar cell binds to its views.
 */
package com.galvimex.dradato.ui.tickets.calendar.ui

import t7.ClickAction
import t7.LocalizedText

data class TicketsCalendarEmptyUI(
    val title: LocalizedText,
    val subTitle: LocalizedText,
    val text1: LocalizedText,
    val text2: LocalizedText,
    val importTicket: ClickAction,
    val website: ClickAction
)
