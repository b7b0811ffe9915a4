package app.profile

import app.model6.ColorRef
import app.model6.OptionalText
import app.news2.InputHandler

/**
 * One text field of the assignment form: its title ([label]) and colour, the placeholder ([hint]),
 * the text ([value]) and its colour, the border colour, and the handlers of a change and of typing.
 */
data class FieldConfig(
    val label: OptionalText,
    val labelColor: ColorRef,
    val hint: OptionalText,
    val value: OptionalText,
    val textColor: ColorRef,
    val borderColor: ColorRef,
    val onChange: InputHandler,
    val validator: TextChangeHandler,
)
