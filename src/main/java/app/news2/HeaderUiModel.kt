package app.news2

import android.view.View
import app.media2.MediaUi

/**
 * The news list's header: its first item, whether more items follow (the arrow shows then), and
 * what a tap on the item and a tap on the arrow do.
 */
data class HeaderUiModel(
    val media: MediaUi,
    val showArrow: Boolean,
    private val onMediaClicked: (MediaUi) -> Unit,
    private val onArrowClicked: () -> Unit,
) {
    /** A tap on the header opens its item. */
    val onClick: () -> Unit = { onMediaClicked(media) }

    fun onArrowClick(view: View) = onArrowClicked()
}
