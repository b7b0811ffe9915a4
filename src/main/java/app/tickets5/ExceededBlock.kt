package app.tickets5

import app.model6.StringValue

/**
 * Represents a datas displayed when a ticket quota has exceeded
 */
internal data class ExceededBlock(
    val id: String,
    val title: StringValue,
    val description: StringValue,
)
