package app.model6

import app.core.NoParamClickHandler
import callbacks.ClickCallback

/**
 * A clickable text: bindClickableText shows [text] and runs [action] on click.
 */
data class TextCell(
    val text: OptionalText,
    val action: NoParamClickHandler?,
) : ClickCallback {
    override fun perform() {
        action?.handle()
    }
}
