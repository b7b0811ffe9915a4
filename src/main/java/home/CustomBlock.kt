/*
 * Home cell holding a link, an image and two text lines; a click passes the block itself to its
 * stored event adapter.
 */
package home

import app.tickets2.EventAdapter
import app.model6.Cell
import app.model6.ImageUiUrl
import app.model6.StringValue

data class CustomBlock(
    val link: String?,
    val image: ImageUiUrl,
    val firstLine: StringValue,
    val secondLine: StringValue,
    val _onClicked: EventAdapter
) : Cell {
    override fun onClick() {
        _onClicked(this)
    }
}
