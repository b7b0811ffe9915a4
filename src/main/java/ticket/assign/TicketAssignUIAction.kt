package ticket.assign

import analytics.AnalyticsTracker
import analytics.NavigationType
import app.profile.TicketAssignContent2
import app.profile.TicketAssignListState
import app.profile.TicketAssignUIState
import app.sessions.TicketsLifecycleObserver
import com.galvimex.dradato.ui.tickets.TicketsActivity
import flows.SharedState
import kotlinx.coroutines.flow.StateFlow
import store.StateStore
import viewmodel.StateStoreViewModel

/**
 * What the assignment form sends. Its store takes no actions of its own (Unit), so each action is
 * carried out by the handlers that the current state holds: the fields', the gender's and the
 * list's refresh.
 */
sealed interface TicketAssignUIAction {
    object RetryClick : TicketAssignUIAction
    data class OnGenderChange(val isMale: Boolean) : TicketAssignUIAction
    object FocusLastName : TicketAssignUIAction
    object FocusFirstName : TicketAssignUIAction
    object FocusBirthDate : TicketAssignUIAction
    object FocusEmail : TicketAssignUIAction
    data class OnLastNameChange(val text: String?) : TicketAssignUIAction
    data class OnFirstNameChange(val text: String?) : TicketAssignUIAction
    data class OnBirthDateChange(val text: String?) : TicketAssignUIAction
    data class OnEmailChange(val text: String?) : TicketAssignUIAction
}

/** The store's states as the form reads them. */
class AssignStateHolder(val state: StateFlow<TicketAssignUIState>)

@Suppress("UNCHECKED_CAST")
internal val StateStore.stateHolder: AssignStateHolder
    get() = AssignStateHolder((states.flow as SharedState).source as StateFlow<TicketAssignUIState>)

/** Carries out [action] through the current state's handlers; the list state takes only a retry. */
internal operator fun StateStoreViewModel.invoke(action: TicketAssignUIAction) {
    when (val content = store.stateHolder.state.value.content) {
        is TicketAssignListState -> if (action == TicketAssignUIAction.RetryClick) content.refresh()
        is TicketAssignContent2 -> when (action) {
            TicketAssignUIAction.RetryClick -> Unit
            is TicketAssignUIAction.OnGenderChange -> content.onGenderSelected(action.isMale)
            TicketAssignUIAction.FocusLastName -> content.lastName.onChange()
            TicketAssignUIAction.FocusFirstName -> content.firstName.onChange()
            TicketAssignUIAction.FocusBirthDate -> content.birthDate.onChange()
            TicketAssignUIAction.FocusEmail -> content.email.onChange()
            is TicketAssignUIAction.OnLastNameChange -> content.lastName.validator(action.text)
            is TicketAssignUIAction.OnFirstNameChange -> content.firstName.validator(action.text)
            is TicketAssignUIAction.OnBirthDateChange -> content.birthDate.validator(action.text)
            is TicketAssignUIAction.OnEmailChange -> content.email.validator(action.text)
        }
    }
}

/** The form's validate tap, under the attribution chapter that its page uses. */
internal fun AnalyticsTracker.trackValidation(ticketId: String) =
    hitClickWithDefaults(NavigationType.NAVIGATION, ticketId, 2, "Tickets", "attribution", "valider")

/** The form's page, as the tickets screens' observer tracks the attribution form (header shown). */
internal fun AnalyticsTracker.trackScreen(activity: TicketsActivity, ticketId: String) =
    TicketsLifecycleObserver(this, ticketId, activity, 3).onResume(activity)
