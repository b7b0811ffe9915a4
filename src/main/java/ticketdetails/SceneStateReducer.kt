/*
 * State transformer that marks one config scene as loaded with a Unit result. The integer code
 * picks the state type: 0 is TicketDetailsState, 1 is PlayerDetailsNewsState, and any other value
 * is TicketImportState.
 */
package ticketdetails

import app.config.TicketImportState
import app.core.isEmptyData
import app.core.withLoadingState as withResult
import app.news.PlayerDetailsNewsState

internal class SceneStateReducer<S>(private val resultContinuation: Int) : (S) -> S {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(widget: S): S = when (resultContinuation) {
        0 -> {
            val original = widget as TicketDetailsState
            val configScene = original.configScene
            // For code 0, only configScene is replaced; copy keeps every other field unchanged.
            original.copy(configScene = configScene.withResult(Unit, configScene.isEmptyData()))
        }
        1 -> {
            val original = widget as PlayerDetailsNewsState
            val configScene = original.configScene
            // After the cast on the line above, widget is smart-cast, so copy resolves on
            // PlayerDetailsNewsState.
            widget.copy(configScene = configScene.withResult(Unit, configScene.isEmptyData()))
        }
        else -> {
            val original = widget as TicketImportState
            val ticketConfigScene = original.ticketConfigScene
            widget.copy(ticketConfigScene = ticketConfigScene.withResult(Unit, ticketConfigScene.isEmptyData()))
        }
    } as S
}
