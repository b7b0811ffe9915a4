/*
 * Runs the transmit screen as a reducer: each input gives a new state, a list of effects and a
 * list of one-off actions for the screen. The effects run load and submit, and their results (a
 * Scene, a TransmissionResponse or an ApiError) return as inputs to reduce. That is how loading
 * and sending finish. The screen starts with RefreshEvent, so it loads at once.
 */
package app.tickets

import android.util.Patterns
import app.api.model.TransmissionResponse
import app.model6.DataState
import app.model6.ErrorState
import app.model6.LoadingState
import app.model6.Scene
import app.reducer.Reducer
import app.transmit.InvalidCodeError
import effect.EffectFactory
import effect.EffectTag
import mvi.StateTransition2
import ticket.transmit.ApiError
import ticket.transmit.CopyClickedEvent
import ticket.transmit.CopyCode
import ticket.transmit.EmailChangedEvent
import ticket.transmit.KnowMoreEvent
import ticket.transmit.OpenKnowMore
import ticket.transmit.PopupAction
import ticket.transmit.RefreshEvent
import ticket.transmit.SubmitEmailEvent
import ticket.transmit.TicketTransmitEntity

/**
 * The ticket transmit screen: loads the ticket, takes the recipient's email and sends the ticket.
 * A sent ticket's transmission code goes in email, which the success popup shows and copies.
 */
class TicketDetailReducer(val source: TicketDetailSource) : Reducer<TicketDetailState, Any>(1) {

    override fun initialInputs(state: TicketDetailState): List<Any> = listOf(RefreshEvent)

    override fun reduce(state: TicketDetailState, event: Any): StateTransition2<TicketDetailState, Any> {
        // This is null unless the scene is a DataState holding a TicketTransmitEntity. While the
        // scene is loading or has failed, submitting, know-more and the success popup do nothing.
        val entity = (state.scene as? DataState<*>)?.data as? TicketTransmitEntity
        return when (event) {
            // The loading scene is shown first. The Scene that load returns then comes back
            // through the Scene branch and replaces it.
            RefreshEvent -> transition(
                state.copy(scene = LoadingState("ticketConfig", Unit)),
                listOf(EffectFactory.create(LOAD) { load() }),
            )
            is Scene<*> -> transition(state.copy(scene = event))
            is EmailChangedEvent -> transition(state.copy(code = event.email ?: "", error = null))
            SubmitEmailEvent -> when {
                // This also stops a second send: a submit while isSubmitting is true leaves the
                // state as it is.
                entity == null || state.isSubmitting -> transition(state)
                // A code that does not match, an empty one included, only sets the error and
                // starts no send.
                !Patterns.EMAIL_ADDRESS.matcher(state.code).matches() -> transition(state.copy(error = InvalidCodeError))
                else -> transition(
                    state.copy(isSubmitting = true, error = null),
                    listOf(EffectFactory.create(SUBMIT) { submit(state.code, entity) }),
                )
            }
            // The sent ticket's transmission code goes in the success dialog, to be copied for the recipient.
            is TransmissionResponse -> transition(state.copy(isSubmitting = false, email = event.transmissionCode ?: ""), emptyList(),
                listOfNotNull(entity?.config?.run {
                    // Here the third list holds the popup. listOfNotNull drops it when the entity
                    // or its config is missing.
                    PopupAction.Success(ticketTransmitSuccessPopinTitle, ticketTransmitSuccessPopinBody, ticketTransmitSuccessPopinButton,
                        ticketTransmitCodeLabel, event.transmissionCode, ticketTransmitCopyButtonLabel, ticketTransmitCopiedCodeLabel)
                }))
            is ApiError -> transition(state.copy(isSubmitting = false, error = event))
            KnowMoreEvent -> transition(state, emptyList(), listOfNotNull(entity?.config?.let {
                OpenKnowMore(it.ticketTransmitKnowMoreLinkLabel, it.ticketTransmitKnowMorePopinBody, it.ticketTransmitKnowMorePopinButtonLabel)
            }))
            // The copy uses email, which holds the last transmission code. With none stored, no
            // action is sent.
            CopyClickedEvent -> transition(state, emptyList(), listOfNotNull(state.email?.let(::CopyCode)))
            else -> transition(state)
        }
    }

    /**
     * A failure becomes an ErrorState value, so the load always returns a scene to reduce.
     */
    private suspend fun load(): Scene<TicketTransmitEntity> = try {
        DataState(false, "ticketConfig", source.load())
    } catch (failure: Exception) {
        ErrorState(false, "ticketConfig", failure)
    }

    /**
     * This returns a TransmissionResponse or an ApiError. Both reach reduce, and both set
     * isSubmitting back to false.
     */
    private suspend fun submit(email: String, entity: TicketTransmitEntity): Any = try {
        source.transmit(email, entity)
    } catch (failure: Exception) {
        // The answer carries no message that reads as text, so the screen shows its own.
        ApiError(null)
    }

    private companion object {
        val LOAD = EffectTag("ticketTransmitLoad")
        val SUBMIT = EffectTag("ticketTransmitSubmit")
    }
}
