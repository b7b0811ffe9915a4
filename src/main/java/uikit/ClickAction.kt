package uikit

import app.model6.OptionalText

/** A labelled action of a ticket screen: [title] is shown, a tap runs [onClickListener]. */
data class ClickAction(
    val title: OptionalText,
    val onClickListener: () -> Unit,
) {
    fun onClicked() = onClickListener()
}
