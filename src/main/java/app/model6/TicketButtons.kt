package app.model6

import app.core.NoParamClickHandler
import app.core.NoParamClickHandlerImpl

/** A text button (the empty calendar's import and website buttons): its [title] and what a click runs. */
fun TicketButton(title: OptionalText, action: NoParamClickHandler?): TextCell = TextCell(title, action)

/** A form's submit button whose click runs [action]. */
fun TicketButton(enabled: Boolean, isLoading: Boolean, title: OptionalText?, accentColor: ColorSpec?, action: () -> Unit): TicketButton =
    TicketButton(enabled, isLoading, title, accentColor, NoParamClickHandlerImpl(action))
