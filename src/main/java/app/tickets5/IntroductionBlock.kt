package app.tickets5

import app.model6.StringValue
import app.model6.TextCell

/**
 * The introduction at the top of a day's ticket list: a text and the import link under it.
 */
internal data class IntroductionBlock(
    val text: StringValue,
    val link: TextCell,
)
