/*
 * Builds the news list screen model from MediaListState. map picks cells by pagination status: a
 * full-screen loader, a full-screen error, an empty-data cell, or the article cells with a loader
 * appended while the next page loads. The first article becomes a header cell only when a non-ALL
 * filter is chosen or stories are unavailable. The handlers and decorations are created once and
 * reused on every map call, so each returned ActionHolder forwards input to the same EventSender.
 */
package app.news2

import app.cells.CommonFullEmptyCell
import app.cells.CommonFullErrorCell
import app.cells.CommonFullLoaderCell
import app.media.MediaCell
import app.media2.MediaUiMapper
import app.model6.ResourceString
import app.pages.state.PaginationStatus
import app.scene.SceneCellMapper
import app.scene.ErrorCellFactory.errorCell
import app.scene.ErrorCellFactory.errorCellWithMessage
import app.config2.InitConfig
import app.core.ViewUtils
import app.core.getDataOrNull
import app.tickets2.EventAdapter
import com.galvimex.androlandgarros.R
import decoration.BackgroundItemDecoration
import filter.HeaderState
import header.HeaderCell
import runtime.EventSender
import runtime.StateMapper

class NewsStateMapper(
    inputConsumer: EventSender,
    private val resources: SceneCellMapper,
    private val newsItemMapper: MediaUiMapper
) : StateMapper<MediaListState, ActionHolder> {

    /**
     * One retry handler is shared by the empty cell, the full error cell and the returned
     * ActionHolder.
     */
    private val retryHandler = InputHandler(inputConsumer, InputEvent::RetryAction)
    private val itemActions = EventAdapter(inputConsumer, 10)
    private val onFilterSelected = InputHandler(inputConsumer, InputEvent::FilterSelected)
    private val onPaginationChanged = InputHandler(inputConsumer, InputEvent::OnPaginationChanged)
    private val onRetryPagination = InputHandler(inputConsumer, InputEvent::OnRetryPagination)

    // Offsets are 10dp converted to pixels
    private val defaultCardDecoration = resources.application.run {
        BackgroundItemDecoration(
            R.color.news_background_color,
            top = 0,
            start = com.bumptech.glide.UiHelpers.d(this, 10f).toInt(),
            end = com.bumptech.glide.UiHelpers.d(this, 10f).toInt(),
            bottom = com.bumptech.glide.UiHelpers.d(this, 10f).toInt()
        )
    }
    /**
     * Same side and bottom offsets as the default decoration, but top takes the start value and
     * colorBottomOffset is 0, so only the card at index 1 keeps a zero top offset.
     */
    private val compactCardDecoration = defaultCardDecoration.run {
        copy(top = start, colorBottomOffset = 0)
    }

    /**
     * Casts the incoming state to MediaListState and throws ClassCastException for any other type.
     */
    override fun select(state: Any) = state as MediaListState

    override fun map(state: MediaListState): ActionHolder {
        // Config is null until the config scene holds data, and every config-dependent check below
        // then falls back to false or null.
        val config = state.configScene.getDataOrNull() as InitConfig?
        val paginationState = state.newsPaginationState
        val items = paginationState.items

        val cells = when (paginationState.status) {
            PaginationStatus.READY, PaginationStatus.LOADING_NEXT_PAGE, PaginationStatus.LOADING_NEXT_PAGE_ERROR, PaginationStatus.END, PaginationStatus.REFRESHING -> {
                val storiesAlias = (config?.contentAvailabilityExtensions?.storiesAlias)?.localize()
                // Stories count as available only when config reports "stories" content and the
                // localized alias is non-empty; a null config makes this false.
                val isStoriesAvailable = (config?.isContentAvailable("stories") ?: false) && !storiesAlias.isNullOrEmpty()

                val cellData = items.mapIndexed { i, mediaItem ->
                    val mediaUi = newsItemMapper.toMediaUi(mediaItem, config, itemActions)
                    // Example with three items: for the ALL filter with stories available, the
                    // result is Media(compact), Media(default), Media(compact); for any other
                    // filter it is Header(more = true), Media(default), Media(compact).
                    if (i == 0 && (state.mediaListFilterType != HeaderState.ALL || !isStoriesAvailable)) {
                        val mediaUiWithDefault =
                            mediaUi.copy(image = android.support.v4.media.session.BottomMenuIds.j(mediaItem.imageUrl, R.drawable.default_article_thumbnail1))
                        HeaderCell(HeaderUiModel(mediaUiWithDefault, items.size > 1, itemActions, onFilterSelected))
                    } else MediaCell(mediaUi, if (i == 1) defaultCardDecoration else compactCardDecoration)
                }
                // An empty item list in any of these statuses shows the no-data message with retry
                // instead of an empty list.
                if (cellData.isEmpty()) {
                    val emptyCell = errorCellWithMessage("news", ResourceString(R.string.common_content_no_data_general), retryHandler)
                    listOf(CommonFullEmptyCell(emptyCell))
                } else if (paginationState.status == PaginationStatus.LOADING_NEXT_PAGE) {
                    // While the next page loads, a loader cell is appended below the items
                    // already shown.
                    cellData + resources.createLoaderCell("newsScene", resources.padding)
                } else {
                    cellData
                }
            }
            PaginationStatus.START_LOADING -> listOf(CommonFullLoaderCell())
            PaginationStatus.ERROR -> {
                // If the error status carries no error, a placeholder NullPointerException is used
                // so the error cell still has an exception to show.
                val errorCell = errorCell("newsScene", paginationState.error ?: NullPointerException("Exception from PaginationState"), retryHandler)
                listOf(CommonFullErrorCell(errorCell, ViewUtils.defaults))
            }
        }
        // The refreshing flag is true only in REFRESHING, and in that status the current items
        // stay visible.
        return ActionHolder(cells, paginationState.status == PaginationStatus.REFRESHING, retryHandler, onPaginationChanged, onRetryPagination)
    }
}
