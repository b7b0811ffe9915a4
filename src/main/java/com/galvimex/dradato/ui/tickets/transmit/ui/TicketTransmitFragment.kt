/*
 * Renders a ticket-transmit screen for the session and ticket ids stored in the fragment
 * arguments. The fragment gets a store-backed view model from Koin and collects its state flow.
 * Each state shows either a refreshable list of state cells or the form. Text edits and swipe
 * refreshes go to callbacks held by whichever state variant is current, so each input only acts
 * while the matching variant is displayed. One-shot events from a separate flow open a dialog. The
 * fragment requires a TicketsActivity host, for the header update and for opening the calendar
 * from the success dialog.
 */
package com.galvimex.dradato.ui.tickets.transmit.ui

import adapter.StateRecyclerAdapter
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.galvimex.dradato.coreui.fragment.BindingFragment as BaseBindingFragment
import com.galvimex.dradato.ui.tickets.TicketsActivity
import com.galvimex.dradato.ui.tickets.openCalendar
import com.galvimex.dradato.ui.tickets.textColor
import com.galvimex.dradato.ui.tickets.transmit.feature.TicketTransmitOutputEvent
import com.galvimex.dradato.ui.tickets.transmit.feature.TicketTransmitUIState
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import common.XitiTracker
import com.galvimex.kotlin.extensions.withArguments
import databinding.KnowMoreDialogBinding
import databinding.TicketTransmitBinding
import databinding.TransmitSuccessDialogBinding
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.ext.getFullName
import app.ui.text.bindHint
import app.ui.text.bindText
import uimodel.bindTextColor
import uimodel.bindTextWithWatcher
import uimodel.resolveColor
import app.ui.text.resolveText as toCharSequence
import uiutils.KeyboardUtils
import uiutils.StateAdapterBinder
import uiutils.StateRecyclerBinder
import uiutils.ViewHolderBinder
import viewmodel.TicketListViewModel

class TicketTransmitFragment : BaseBindingFragment<TicketTransmitBinding>() {
    companion object {
        private const val KEY_SESSION_ID = "session_id"
        private const val KEY_TICKET_ID = "ticket_id"

        /**
         * Stores both ids under the companion keys; the getters below read them back on every
         * access and fall back to an empty string when a key is absent.
         */
        fun newInstance(
            sessionId: String,
            ticketId: String
        ) = TicketTransmitFragment().withArguments {
            putString(KEY_SESSION_ID, sessionId)
            putString(KEY_TICKET_ID, ticketId)
        }
    }

    /**
     * requireArguments throws if the fragment was created without an arguments bundle, for example
     * through the constructor instead of newInstance.
     */
    private val sessionId: String
        get() = requireArguments().getString(KEY_SESSION_ID, "")
    val ticketId: String
        get() = requireArguments().getString(KEY_TICKET_ID, "")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Koin parameters are positional, so ticketId comes first and sessionId second, and the
        // receiving definition must expect that order.
        val parameters: ParametersDefinition = {
            parametersOf(ticketId, sessionId)
        }
        // the store view model is registered under a qualifier built from its state and event types
        val qualifier = named(
            listOfNotNull(
                null,
                TicketTransmitUIState::class.getFullName(),
                TicketTransmitOutputEvent::class.getFullName(),
                "Store.Default.Qualifier"
            ).joinToString("")
        )
        // Returning this fragment scopes the view model to the fragment's own store, so it is not
        // shared with the activity or with sibling fragments.
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        // Generic arguments are erased at runtime, so this cast cannot check the state and event
        // types; a mismatch would only fail later, when a value is read as TicketTransmitUIState
        // or TicketTransmitOutputEvent.
        @Suppress("UNCHECKED_CAST")
        val viewModel = getViewModel<TicketListViewModel<*, *>>(qualifier, ownerProducer, parameters = parameters)
            as TicketListViewModel<TicketTransmitUIState, TicketTransmitOutputEvent>

        val xitiTracker = get<XitiTracker>()

        // All three slots receive the same accent colour, so the refresh spinner cycles through
        // one colour.
        val colors = IntArray(3)
        with(requireViewBinding()) {
            description.movementMethod = LinkMovementMethod.getInstance()

            toolbar.setup(
                RgToolbar.Type.TICKETS,
                { requireActivity().onBackPressed() },
                {}
            )

            val stateAdapter = StateRecyclerAdapter()
            stateRecyclerView.apply {
                StateRecyclerBinder.setup(
                    this,
                    stateAdapter,
                    StateRecyclerBinder.createLayoutManager(context),
                    false
                )
            }

            stateSwipeRefreshLayout.apply {
                // tint the arrow color for refresh
                val typedArray = context.obtainStyledAttributes(
                    intArrayOf(com.galvimex.androlandgarros.R.attr.colorAccent)
                )
                // Falls back to black when the theme does not define colorAccent.
                colors.fill(
                    element = typedArray.getColor(0, Color.BLACK)
                )
                // The TypedArray must be recycled after reading; the colour is already copied into
                // the array at this point.
                typedArray.recycle()
                setColorSchemeColors(*colors)

                // Only the State variant carries onRefresh; a pull while the form Content is shown
                // is ignored.
                setOnRefreshListener {
                    when (val content = viewModel.store.state.value.content) {
                        is TicketTransmitUIState.Content.Content -> {
                        }
                        is TicketTransmitUIState.Content.State -> content.onRefresh()
                    }
                }
            }

            val codeTextWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // A null Editable is forwarded as an empty string, and edits are dropped while the
                // state list is showing, because only Content has onEmailChanged.
                override fun afterTextChanged(s: Editable?) {
                    when (val content = viewModel.store.state.value.content) {
                        is TicketTransmitUIState.Content.Content -> content.onEmailChanged(s?.toString().orEmpty())
                        is TicketTransmitUIState.Content.State -> {
                        }
                    }
                }
            }

            // Pressing Done on the keyboard hides it and clicks the validate button, which also
            // fires the additional tracking listener. Returning true consumes the action; any
            // other action returns false so the default handling still runs.
            codeValue.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideKeyboard(v)
                    // click on validate button
                    validateButton.performClick()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }

            // Adds tracking on validate without replacing the button's own click behaviour.
            validateButton.setAdditionalClickListener {
                xitiTracker.trackTransmitValidate(ticketId)
            }

            ViewHolderBinder.prepare()
            val stateFlow = viewModel.store.state.flow
            // Collection is tied to the view lifecycle, so it is cancelled when the view is
            // destroyed and suspended while the view is below STARTED.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                stateFlow.collect { uiState ->
                    when (val content = uiState.content) {
                        is TicketTransmitUIState.Content.State -> {
                            StateAdapterBinder.bindState(
                                stateRecyclerView,
                                stateAdapter,
                                stateSwipeRefreshLayout,
                                content.isRefreshing,
                                content.stateCells
                            )
                            // Visibility of the swipe layout is the switch between the two modes;
                            // the last line of this collector derives the form's visibility from
                            // it.
                            stateSwipeRefreshLayout.isVisible = true
                        }
                        is TicketTransmitUIState.Content.Content -> {
                            stateSwipeRefreshLayout.isVisible = false
                            title.bindText(content.title)
                            subtitle.bindText(content.subtitle)
                            // The description is the base text, then, if a know-more label exists,
                            // a space and the label in its own colour; the LinkMovementMethod set
                            // earlier lets clickable spans in this text respond to taps.
                            description.text = SpannableStringBuilder().apply {
                                append(content.description.toCharSequence(requireContext()))
                                content.knowMoreLabel?.let { knowMoreLabel ->
                                    append(" ")
                                    append(
                                        knowMoreLabel.toCharSequence(requireContext())
                                            .textColor(content.knowMoreLabelColorUI.resolveColor(requireContext()))
                                    )
                                }
                            }
                            codeTitle.bindText(content.emailTitle)
                            codeTitle.bindTextColor(content.emailTitleColor)
                            // The text watcher is passed along with the value, so the binding
                            // helper controls how state-driven text and the watcher interact.
                            codeValue.bindTextWithWatcher(content.emailValue, codeTextWatcher)
                            // Marks the field selected only when it holds text, so the layout can
                            // style empty and filled fields differently.
                            codeValue.isSelected = codeValue.text.isNotEmpty()
                            codeValue.bindHint(content.emailHint)
                            codeValue.bindTextColor(content.emailValueColor)
                            validateButton.setState(content.validateButton)
                            seatingInfo.setInfo(content.seatingInfo)
                            owner.bindText(content.owner)
                            ownerBirthDate.bindText(content.birthDay)
                            courtName.bindText(content.courtName)
                            name.bindText(content.name)
                            date.bindText(content.date)
                            transmitInProgress.bindText(content.transmitProgress)
                            // Every emitted state with a non-null successPopup tracks a success
                            // and opens a new dialog, so the dialog appears again for each such
                            // emission.
                            content.successPopup?.let { successPopup ->
                                xitiTracker.trackTransmitSuccess(ticketId)
                                showTransmitSuccessDialog(successPopup, xitiTracker, ticketId)
                            }
                        }
                    }
                    // Here content is the binding's view, because the state variable of the same
                    // name is scoped to the when above; exactly one of the list and the form is
                    // visible.
                    content.isVisible = !stateSwipeRefreshLayout.isVisible
                }
            }

            val eventFlow = viewModel.store.events.flow
            // Events come from a separate flow from state, so each event is handled once when
            // emitted rather than redrawn with the state; OpenKnowMore is the only event handled.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                eventFlow.collect { event ->
                    when (event) {
                        is TicketTransmitOutputEvent.OpenKnowMore -> {
                            xitiTracker.trackKnowMore()
                            showKnowMoreDialog(event)
                        }
                    }
                }
            }

            // The cast throws ClassCastException if the fragment is hosted by any other activity.
            val activity = requireActivity() as TicketsActivity
            // The observer is registered on the view lifecycle, so it is removed with the view and
            // added again each time the view is recreated.
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                // Runs on every resume, so the page is tracked again and the header refreshed each
                // time the user returns to this screen.
                override fun onResume(owner: LifecycleOwner) {
                    xitiTracker.trackTransmitPage(ticketId)
                    activity.updateHeader(true)
                }
            })
        }
    }

    /**
     * The dialog is shown before its texts are filled, which works because its view is already
     * set; the button only dismisses it.
     */
    private fun showKnowMoreDialog(event: TicketTransmitOutputEvent.OpenKnowMore) {
        val dialogBinding = KnowMoreDialogBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .create()
        dialog.show()
        with(dialogBinding) {
            body.text = event.body
            button.text = event.button
            button.setOnClickListener {
                dialog.dismiss()
            }
        }
    }

    /**
     * The success dialog reuses the tracker and ticket id from onViewCreated so that the confirm
     * tap is tracked under the same ticket.
     */
    private fun showTransmitSuccessDialog(
        successPopup: TicketTransmitUIState.SuccessPopup,
        xitiTracker: XitiTracker,
        ticketId: String
    ) {
        val dialogBinding = TransmitSuccessDialogBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = AlertDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .create()
        // Without cancel, back presses and outside taps do nothing; only the submit button closes
        // the dialog.
        dialog.setCancelable(false)
        dialog.show()
        with(dialogBinding) {
            title.bindText(successPopup.title)
            description.bindText(successPopup.description)
            // Builds the code description, a space, and then the code in its own resolved colour,
            // the same pattern as the screen description.
            codeText.text = SpannableStringBuilder().apply {
                append(successPopup.codeDescription.toCharSequence(requireContext()))
                append(" ")
                append(
                    successPopup.code.toCharSequence(requireContext()).textColor(
                        successPopup.codeColorUI.resolveColor(
                            requireContext()
                        )
                    )
                )
            }
            submit.bindText(successPopup.button)
            // Tracks the confirmation, asks the host activity to open the calendar, and only then
            // dismisses the dialog.
            submit.setOnClickListener {
                xitiTracker.trackTransmitSuccessConfirm(ticketId)
                (requireActivity() as TicketsActivity).openCalendar()
                dialog.dismiss()
            }
        }
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view to the
     * container.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        TicketTransmitBinding.inflate(inflater, container, false)
}
