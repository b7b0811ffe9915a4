package app.profile

/**
 * Puts the config scene back into loading, passing whether it holds no data yet.
 */
class ResetTicketState : (TicketAssignState) -> TicketAssignState {
    override fun invoke(currentState: TicketAssignState): TicketAssignState {
        val scene = currentState.ticketConfigScene
        return currentState.run {
            copy(
                ticketConfigScene = scene.withLoadingState(init = Unit, flag = scene.isEmptyData())
            )
        }
    }
}
