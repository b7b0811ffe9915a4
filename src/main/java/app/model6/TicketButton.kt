package app.model6

import app.core.NoParamClickHandler

/**
 * State of a LoaderButton: while loading, the spinner replaces the title; accentColor tints both.
 */
data class TicketButton(
    val enabled: Boolean,
    val isLoading: Boolean,
    val title: OptionalText?,
    val accentColor: ColorSpec?,
    val action: NoParamClickHandler?,
)
