/*
 * Turns inputs for the ticket transmit screen into new state, output events and commands from
 * TicketTransmitCmdFactory. On start it feeds LoadConfig(false), and the command's NewData or
 * Error then fills ticketScene. A transmit click checks the email first and sends the request only
 * after ticket data has loaded. Either result of the request clears isLoading, and editing the
 * email cancels a request that is still running.
 */
package com.galvimex.dradato.ui.tickets.transmit.feature

import android.util.Patterns
import common.Progress
import model.Scene as SceneState
import tc.Update
import tc.just
import tc.withCmd
import u7.Feature
import utils.toError
import x7.ticketDataOf
import x7.withLoading
import x7.withTicketData

class TicketTransmitFeature(private val cmdFactory: TicketTransmitCmdFactory) :
    Feature<TicketTransmitState, TicketTransmitOutputEvent, TicketTransmitInput>() {
    override fun initialInputs(state: TicketTransmitState): List<TicketTransmitInput.UI.LoadConfig> = listOf(
        TicketTransmitInput.UI.LoadConfig(false)
    )

    override fun reduceInternal(
        state: TicketTransmitState,
        input: TicketTransmitInput
    ): Update<TicketTransmitState, TicketTransmitOutputEvent, TicketTransmitInput> {
        // A null email becomes an empty string when it changes, which also clears the error and
        // cancels any running transmit. OnTransmitFailed and OnTransmitSuccess both reset
        // isLoading, so the loading state ends however the request finishes.
        return when (input) {
            is TicketTransmitInput.UI.LoadConfig -> loadData(state, input.force)

            // States
            is TicketTransmitInput.Internal.Error -> just(state.copy(ticketScene = state.ticketScene.toError(input.error, false)))
            is TicketTransmitInput.Internal.NewData -> just(
                state.copy(
                    ticketScene = withTicketData(
                        state.ticketScene,
                        input.ticketData,
                        false
                    )
                )
            )

            is TicketTransmitInput.UI.OnEmailChanged -> cancelTicketTransmit(
                state.copy(
                    email = input.email ?: "",
                    emailTransmitError = null
                )
            )

            is TicketTransmitInput.Internal.OnTransmitFailed -> next(
                state.copy(
                    emailTransmitError = EmailTransmitError.ApiError(
                        input.message
                    ), isLoading = false
                )
            )

            is TicketTransmitInput.Internal.OnTransmitSuccess -> next(
                state.copy(
                    emailTransmitError = null,
                    transmitSuccessCode = input.code,
                    isLoading = false
                )
            )

            is TicketTransmitInput.UI.OnTransmitEmailClicked -> {
                if (validateEmail(state)) {
                    transmitEmail(state)
                } else {
                    just(state.copy(emailTransmitError = EmailTransmitError.WrongFormat))
                }
            }

            is TicketTransmitInput.UI.OnSuccessPopupClosed,
            is TicketTransmitInput.UI.KnowMoreClick -> {
                // Closing the success popup and clicking know-more both open the know-more page
                // from the loaded config. Before ticket data has loaded, either input leaves the
                // state unchanged.
                val data = state.ticketScene.ticketDataOf
                if (data != null) {
                    just(
                        state,
                        events = listOf(
                            TicketTransmitOutputEvent.OpenKnowMore(
                                data.config.knowMoreUrl,
                                data.config.knowMoreTitle
                            )
                        )
                    )
                } else {
                    just(state)
                }
            }
        }
    }

    private fun transmitEmail(state: TicketTransmitState): Update<TicketTransmitState, TicketTransmitOutputEvent, TicketTransmitInput> {
        // The ticket id and order id come from the loaded ticket, not from the factory's ticketId.
        // Without loaded data the click is ignored and isLoading is not set.
        val data = state.ticketScene.ticketDataOf
        return if (data != null) {
            // The error is cleared and isTransmitting is set before the request runs, and
            // OnTransmitFailed or OnTransmitSuccess sets isTransmitting back to false.
            withCmd(
                state.copy(emailTransmitError = null, isLoading = true),
                cmdFactory.transmitTicket(state.email, data.ticket.id, data.ticket.orderId)
            )
        } else {
            just(state)
        }
    }

    private fun validateEmail(state: TicketTransmitState) =
        isValidEmail(state.email)

    private fun isValidEmail(target: CharSequence?): Boolean {
        // matches() requires the whole string to fit the pattern, so an address with a trailing
        // space is rejected.
        return !target.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(
            target
        ).matches()
    }

    private fun loadData(
        state: TicketTransmitState,
        force: Boolean
    ): Update<TicketTransmitState, TicketTransmitOutputEvent, TicketTransmitInput> {
        // The scene is marked as loading before the command runs, and the command's NewData or
        // Error later replaces that state.
        return next(
            state.copy(ticketScene = withLoading(state.ticketScene, force)),
            listOf(cmdFactory.listenTicketData())
        )
    }


    private fun cancelTicketTransmit(state: TicketTransmitState): Update<TicketTransmitState, TicketTransmitOutputEvent, TicketTransmitInput> {
        // isLoading is reset together with the cancel so the screen does not stay busy for the
        // abandoned request.
        return withCmd(
            state.copy(isLoading = false),
            cmdFactory.cancelEmailTransmit()
        )
    }

    companion object {
        /**
         * Starts in a Loading scene with an empty email, which matches the LoadConfig input that
         * initialInputs sends.
         */
        fun initialState(): TicketTransmitState =
            TicketTransmitState(SceneState.Loading("ticketConfig", Progress(false)), "", null, false)
    }
}
