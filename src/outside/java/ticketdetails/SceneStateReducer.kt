package ticketdetails

import app.config.TicketImportState
import app.core.isEmptyData
import app.core.withResult
import app.news.PlayerDetailsNewsState

/**
 * resultContinuation picks the state type: 0 is TicketDetailsState, 1 is PlayerDetailsNewsState,
 * and any other value is TicketImportState. A widget of another type throws ClassCastException.
 */
internal class SceneStateReducer(private val resultContinuation: Int) : (Any) -> Any {
    /**
     * Each branch gives its config scene a Unit result.
     */
    override fun invoke(widget: Any): Any = when (resultContinuation) {
        0 -> {
            val original = widget as TicketDetailsState
            val configScene = original.configScene
            original.copy(configScene = configScene.withResult(Unit, configScene.isEmptyData))
        }
        1 -> {
            val original = widget as PlayerDetailsNewsState
            val configScene = original.configScene
            widget.copy(configScene = configScene.withResult(Unit, configScene.isEmptyData))
        }
        else -> {
            val original = widget as TicketImportState
            val ticketConfigScene = original.ticketConfigScene
            widget.copy(ticketConfigScene = ticketConfigScene.withResult(Unit, ticketConfigScene.isEmptyData))
        }
    }
}
