/*
 * Pairs a custom block's title and link as a HomeItem value.
 */
package home

import app.model6.StringValue

data class OpenCustomBlock(
    val title: StringValue,
    val link: String,
) : HomeItem
