package app.media2

import api.model.ArticleType
import app.model6.Cell
import app.model6.ImageUI
import app.model6.OptionalText
import app.time.ThreadUtils

data class MediaUi(
    val uid: String,
    val isLive: Boolean,
    val image: ImageUI,
    val type: ArticleType,
    val tag: OptionalText?,
    val timeDiff: ThreadUtils?,
    val title: OptionalText?,
    private val _onClicked: (MediaUi) -> Unit,
) : Cell {
    /**
     * The handler receives this cell, so it can read uid and type.
     */
    override fun onClick() = _onClicked(this)
}
