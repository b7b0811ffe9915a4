/*
 * Shows a ticket import screen driven by the ui state flow of a Koin-provided view model's store,
 * whose content is either a code entry Form or a State list of cells. Form content fills the entry
 * views and, when it carries a success popup, shows a full-screen PopupWindow. State content fills
 * a recycler inside a swipe-refresh layout. User input goes back through callbacks on the current
 * content object: onCodeChanged, onRefresh and onSuccessPopupClosed. The popup and adapter are
 * created once per view, shared by the binding helpers, and on view destruction the popup's
 * dismiss listener is cleared before it is dismissed.
 */
package com.galvimex.dradato.ui.tickets.importing.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.PopupWindow
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import ad.StateAdapter
import com.galvimex.dradato.coreui.fragment.BindingFragment
import com.galvimex.dradato.ui.tickets.TicketsActivity
import com.galvimex.dradato.ui.tickets.openCalendar
import com.galvimex.dradato.ui.tickets.importing.feature.TicketImportOutputEvent
import com.galvimex.dradato.ui.tickets.importing.feature.TicketImportUIState
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import lc.XitiTracker
import com.galvimex.kotlin.extensions.dpToPx
import lc.round
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import org.koin.core.qualifier.named
import org.koin.ext.getFullName
import t7.bindClickableText
import t7.bindColor
import app.ui.text.bindHint
import app.ui.text.bindText
import t7.bindTextWithWatcher
import x7.bindStateCells
import x7.hideKeyboard
import x7.prepareObservation
import x7.setupRecyclerView
import x7.spanLayoutManager
import y7.TicketListViewModel
import z7.PopupTicketImportBinding
import app.ui.binding.TicketImportBinding

/**
 * Each emitted state swaps between the Form views and the swipe-refresh list, with the outer
 * content container hidden whenever the list is showing.
 */
class TicketImportFragment : BindingFragment<TicketImportBinding>() {

    /**
     * Supplies empty creation extras, so view models made for this fragment get none of the
     * default extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    /**
     * Inflates without attaching, because the fragment framework adds the returned root to the
     * container itself.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): TicketImportBinding =
            TicketImportBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After the base call, the view model is looked up under a Koin qualifier built by joining
        // the full names of the state and event classes with a fixed suffix, so it resolves only
        // if the definition was registered under that exact string.
        super.onViewCreated(view, savedInstanceState)

        // Inject
        val viewModel = viewModel<TicketListViewModel<TicketImportUIState, TicketImportOutputEvent>>(
                qualifier = named(
                        listOfNotNull(
                                TicketImportUIState::class.getFullName(),
                                TicketImportOutputEvent::class.getFullName(),
                                "Store.Default.Qualifier",
                        ).joinToString("")
                )
        ).value
        val xitiTracker = get<XitiTracker>()

        // The same adapter is set on the recycler in setupRecycler and refilled by bindState on
        // every State emission.
        val adapter = StateAdapter()

        with(requireViewBinding()) {
            toolbar.setup(RgToolbar.Type.TICKETS, { requireActivity().onBackPressed() }, {})

            setupRecycler(adapter)
            setupSwipeRefresh(viewModel)

            // Passed to bindTextWithWatcher in bindContent instead of being added to the field
            // here.
            val codeTextWatcher = object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Reads the store's current value on every edit, so the text goes to the
                    // latest Form instance, and edits made while the content is State are dropped.
                    when (val state = viewModel.store.uiState.value.content) {
                        is TicketImportUIState.Content.Form -> state.onCodeChanged(editable?.toString().orEmpty())
                        is TicketImportUIState.Content.State -> return
                    }
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            }

            // The popup fills the screen and is focusable, and it is built once and reused for
            // every success popup emission.
            val popupBinding = PopupTicketImportBinding.inflate(LayoutInflater.from(view.context))
            val popup = PopupWindow(
                    popupBinding.root,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    true,
            )
            // The dismiss listener must be set before any state is bound, because bindContent and
            // bindState may dismiss the popup.
            popupBinding.setupPopup(popup, viewModel, view.context)

            // Uses += so that AllCaps is added after any filters already on the field instead of
            // replacing them.
            codeValue.filters += InputFilter.AllCaps()
            // The keyboard's Done action hides the keyboard and clicks validate, then returns true
            // to consume the action. Any other action returns false and keeps its default
            // handling.
            codeValue.setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.hideKeyboard()
                    validate.performClick()
                    true
                } else {
                    false
                }
            }

            validate.additionalClickListener = {
                xitiTracker.trackTicketImportValidateClick()
            }

            // Bind data
            prepareObservation()
            // Collection pauses while the view is below STARTED, so views are bound only while
            // visible.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.store.uiState.flow.collect { state ->
                    when (val stateContent = state.content) {
                        is TicketImportUIState.Content.Form ->
                            bindContent(stateContent, popupBinding, popup, codeTextWatcher, xitiTracker)
                        is TicketImportUIState.Content.State -> bindState(adapter, stateContent, popup)
                    }
                    // Runs after binding because the two bind helpers set the swipe-refresh
                    // visibility first, so Form content shows the container and State content
                    // hides it.
                    content.visibility = if (stateSwipeRefreshLayout.isVisible) View.GONE else View.VISIBLE
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.store.outputEvents.flow.collect { event ->
                    if (event == TicketImportOutputEvent.ViewMyTickets) {
                        // Dismissing here also runs the dismiss listener, which calls
                        // onSuccessPopupClosed if the content is still Form, before the activity
                        // opens the calendar.
                        popup.dismiss()
                        (requireActivity() as TicketsActivity).openCalendar()
                    }
                }
            }

            // Setup tracker
            val activity = requireActivity() as TicketsActivity
            // Observes the view lifecycle, so the screen is tracked and the header updated on
            // every resume, not only the first.
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    xitiTracker.trackTicketImportScreen()
                    activity.updateHeader(true)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    // Clearing the listener first keeps this teardown dismiss from calling
                    // onSuccessPopupClosed on the state.
                    popup.setOnDismissListener(null)
                    popup.dismiss()
                }
            })
        }
    }

    private fun TicketImportBinding.setupRecycler(adapter: StateAdapter) {
        stateRecyclerView.setupRecyclerView(adapter, stateRecyclerView.context.spanLayoutManager(), false)
    }

    private fun TicketImportBinding.setupSwipeRefresh(
        viewModel: TicketListViewModel<TicketImportUIState, TicketImportOutputEvent>,
    ) {
        // Reads the theme's colorAccent, falling back to black. The attributes array must be
        // recycled once the color has been read.
        val attributes = stateSwipeRefreshLayout.context
                .obtainStyledAttributes(intArrayOf(com.galvimex.androlandgarros.R.attr.colorAccent))
        val color = attributes.getColor(0, Color.BLACK)
        attributes.recycle()
        // Passes the same color for all three spinner colors, so the refresh indicator never
        // cycles colors.
        stateSwipeRefreshLayout.setColorSchemeColors(color, color, color)

        // A pull to refresh only reaches the state when the content is State. On Form it returns
        // without effect.
        stateSwipeRefreshLayout.setOnRefreshListener {
            when (val state = viewModel.store.uiState.value.content) {
                is TicketImportUIState.Content.State -> state.onRefresh()
                is TicketImportUIState.Content.Form -> return@setOnRefreshListener
            }
        }
    }

    private fun PopupTicketImportBinding.setupPopup(
        popup: PopupWindow,
        viewModel: TicketListViewModel<TicketImportUIState, TicketImportOutputEvent>,
        context: Context,
    ) {
        popup.apply {
            // Fires for any showing-popup dismissal: the close button, a view-my-tickets event, or
            // a rebind that drops the popup.
            setOnDismissListener {
                when (val state = viewModel.store.uiState.value.content) {
                    is TicketImportUIState.Content.Form -> state.onSuccessPopupClosed()
                    is TicketImportUIState.Content.State -> return@setOnDismissListener
                }
            }
        }

        btnPopupClose.setOnClickListener { popup.dismiss() }
        // Swallows clicks on the popup content
        content.setOnClickListener { }
        // Rounds the card corners by 5 dp converted to pixels for the current density.
        content.round(context.dpToPx(5f))
    }

    private fun TicketImportBinding.bindState(
        adapter: StateAdapter,
        state: TicketImportUIState.Content.State,
        popup: PopupWindow,
    ) {
        // Hands the refreshing flag and cells to bindStateCells together with the swipe layout
        // that shows that flag.
        stateRecyclerView.bindStateCells(adapter, stateSwipeRefreshLayout, state.isRefreshing, state.stateCells)
        stateSwipeRefreshLayout.visibility = View.VISIBLE
        // Leaving the form hides any success popup that is still open.
        popup.dismiss()
    }

    private fun TicketImportBinding.bindContent(
        content: TicketImportUIState.Content.Form,
        popupBinding: PopupTicketImportBinding,
        popup: PopupWindow,
        codeTextWatcher: TextWatcher,
        xitiTracker: XitiTracker,
    ) {
        // Hides the list so the outer content becomes visible after this call.
        stateSwipeRefreshLayout.visibility = View.GONE

        title.bindText(content.title)
        subtitle.bindText(content.subtitle)
        description.bindText(content.description)

        codeTitle.bindText(content.codeTitle)
        codeTitle.bindColor(content.codeTitleColor)

        codeValue.bindTextWithWatcher(content.codeValue, codeTextWatcher)
        // Selection follows the text: "AB" marks the field selected, and an empty field clears it.
        codeValue.isSelected = codeValue.text.isNotEmpty()
        codeValue.bindHint(content.codeHint)
        codeValue.bindColor(content.codeValueColor)
        validate.setState(content.validateButton)

        // A Form without a popup dismisses any open one. With a popup, the success tracking call
        // runs on every such emission, not just the first display.
        if (content.successPopup == null) {
            popup.dismiss()
        } else {
            xitiTracker.trackTicketImportSuccessPopup()

            popupBinding.apply {
                title.bindText(content.successPopup.title)
                description.bindText(content.successPopup.description)
                // Each clickable text logs its own tracking event when tapped.
                viewMyTickets.bindClickableText(content.successPopup.viewMyTickets) {
                    xitiTracker.trackViewMyTicketsClick()
                }
                importOtherTickets.bindClickableText(content.successPopup.importOtherTickets) {
                    xitiTracker.trackImportOtherTicketsClick()
                }
            }

            // Centers the popup over the fragment's root view with no offset.
            popup.showAtLocation(root, Gravity.CENTER, 0, 0)
        }
    }

    companion object {
        /**
         * Builds the fragment with no arguments, since nothing in this file reads any.
         */
        fun newInstance(): TicketImportFragment = TicketImportFragment()
    }
}
