/*
 * Top-level UI state wrapping one ImportCellsState, for example TicketContent.
 */
package app.config

internal data class TicketImportUiState(
    val content: ImportCellsState,
)
