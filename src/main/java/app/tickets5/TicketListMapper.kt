/*
 * Converts a TicketListState into a TicketListUiState. It picks cells by scene type, reports
 * whether any loading is in progress, and offers an import button only when data is present. Its
 * public fields hold the input-consumer actions, handlers and sizes that SceneMapper reads while
 * building cells. They are created once per mapper and shared by every map call.
 */
package app.tickets5

import android.app.Application
import app.cells.CommonFullLoaderCell
import app.common.CallbackFunction
import app.content.ItemActionHandler
import app.core.ViewUtils
import app.model6.DataState
import app.model6.ErrorState
import app.model6.LoadingState
import app.model6.StringValue
import app.model6.TextCell
import app.scene.ErrorCellFactory
import app.scene.SceneLogger
import app.tickets2.ActionFunction
import app.tickets2.EventAdapter
import app.tickets4.TicketListData
import app.tickets4.TicketListState
import runtime.InputConsumer
import runtime.StateMapper

internal class TicketListMapper(
    application: Application,
    inputConsumer: InputConsumer,
    val logger: SceneLogger,
    errorCellFactory: ErrorCellFactory,
) : StateMapper<TicketListState, TicketListUiState> {

    val cellBuilder = ActionFunction(inputConsumer, 23)

    val cellBuilder2 = EventAdapter(inputConsumer, 6)

    val cellBuilder3 = ActionFunction(inputConsumer, 24)

    val cellBuilder4 = EventAdapter(inputConsumer, 7)

    val callback = CallbackFunction(8)

    val delegate = ItemActionHandler(this, 6)

    val formats = OpeningTimeFormats()

    /**
     * margin and spacing are computed once, at construction, from the application, and stay fixed
     * for the mapper's life.
     */
    val margin = com.bumptech.glide.UiHelpers.d(application, 10f).toInt()

    val spacing = com.bumptech.glide.UiHelpers.d(application, 20f).toInt()

    override fun select(state: Any): TicketListState = state as TicketListState

    override fun map(state: TicketListState): TicketListUiState {
        val scene = state.scene

        // Both scene mappers are rebuilt on each map call; they differ only by mode.
        val mapErrorScene = SceneMapper(this, 0)
        val mapDataScene = SceneMapper(this, 1)

        ViewUtils.logDebug(logger, "mapSceneToCells")

        // The when has no else branch. A new scene kind therefore needs a branch here and in
        // importAction below.
        val cells = when (scene) {
            is LoadingState -> listOf(CommonFullLoaderCell())
            is ErrorState -> mapErrorScene(scene)
            is DataState<*> -> mapDataScene(scene)
        } as List<*>
        // The refreshing flag is derived from the scene as a whole, not only from the LoadingState
        // branch.
        val isRefreshing = ViewUtils.anyLoading(scene)
        val refreshHandler = ViewUtils.createNoParamHandler(cellBuilder3)
        // A null ticketImportButtonLabel still gives a button, with an empty label. Error and
        // loading scenes give no import action.
        val importAction = when (scene) {
            is DataState<*> -> {
                TextCell(
                    StringValue((scene.data as TicketListData).config.ticketImportButtonLabel ?: ""),
                    ViewUtils.createNoParamHandler(cellBuilder),
                )
            }

            is ErrorState,
            is LoadingState,
            -> {
                null
            }
        }
        return TicketListUiState(
            cells = cells,
            isRefreshing = isRefreshing,
            `import` = importAction,
            refreshHandler = refreshHandler,
        )
    }
}
