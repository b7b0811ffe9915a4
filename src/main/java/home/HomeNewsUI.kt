/*
 * UI model for one home news item with its image, live flag, tag, article type and title; a click
 * hands the model itself to its event adapter.
 */
package home

import api.model.ArticleType
import app.tickets2.EventAdapter
import app.model6.Cell
import app.model6.ImageUiUrl
import app.model6.StringValue

data class HomeNewsUI(
    val uid: String?,
    val image: ImageUiUrl,
    val isLive: Boolean,
    val tag: StringValue,
    val type: ArticleType,
    val title: StringValue,
    val _onClicked: EventAdapter
) : Cell {
    override fun onClick() {
        _onClicked(this)
    }
}
