package app.tickets5

import app.model6.OptionalText
import app.model6.StringValue

/**
 * Represents a session title
 */
internal data class Title(
    val id: String,
    val title: StringValue,
    val subTitle: OptionalText?,
)
