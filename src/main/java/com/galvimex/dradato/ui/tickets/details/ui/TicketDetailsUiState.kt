/*
 * Screen state for ticket details: the header texts, the cells to show, the page index to open
 * first and whether the loader is visible.
 */
package com.galvimex.dradato.ui.tickets.details.ui

import com.galvimex.dradato.ui.tickets.details.ui.cell.TicketDetailsCell
import uimodel.LocalizedText

internal data class TicketDetailsUiState(
    val date: LocalizedText,
    val name: LocalizedText,
    val cells: List<TicketDetailsCell>,
    val initialPageIndex: Int,
    val isLoaderVisible: Boolean
)
