package app.text

import app.core.NoParamClickHandler
import app.model6.StringValue
import app.model6.TextCell

/** Builds the texts of the screens' mappers. */
object TextFactory {
    /** A button: its [label] and what a click runs. */
    fun button(label: String, action: NoParamClickHandler?): TextCell = TextCell(StringValue(label), action)
}
