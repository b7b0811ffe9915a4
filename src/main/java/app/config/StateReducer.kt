/*
 * Reducer, used as a function from state to state, that copies the current state and replaces
 * ticketConfigScene with the result of withData on the response data and the negated updateError
 * value.
 */
package app.config

import app.core.withData
import app.profile.TicketAssignState
import app.anr2.ResponseWrapper
import kotlinx.coroutines.flow.StateFlow

// variant 0 reduces ReducerState, any other value reduces TicketAssignState
class StateReducer<S>(
    private val configWrapper: ResponseWrapper,
    private val updateError: StateFlow<Boolean>,
    private val variant: Int
) : (S) -> S {

    /**
     * The state is cast according to variant, so a state of the other type throws
     * ClassCastException. updateError is read when the reducer runs, not when it is built: true at
     * that moment passes false.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(currentState: S): S =
        when (variant) {
            0 -> {
                val state = currentState as ReducerState
                state.copy(
                    ticketConfigScene = state.ticketConfigScene.withData(
                        configWrapper.data,
                        !updateError.value
                    )
                )
            }
            else -> {
                val state = currentState as TicketAssignState
                state.copy(
                    ticketConfigScene = state.ticketConfigScene.withData(
                        configWrapper.data,
                        !updateError.value
                    )
                )
            }
        } as S
}
