/*
 * Reducer that copies TicketAssignState, replacing its ticket config scene with a loading form
 * built from the current scene and whether its data is empty.
 */
package app.profile

import app.core.isEmptyData
import app.core.withLoadingUnit

internal class ResetTicketState : (TicketAssignState) -> TicketAssignState {
    override fun invoke(currentState: TicketAssignState): TicketAssignState {
        val scene = currentState.ticketConfigScene
        return currentState.run {
            copy(
                ticketConfigScene = scene.withLoadingUnit(scene.isEmptyData())
            )
        }
    }
}
