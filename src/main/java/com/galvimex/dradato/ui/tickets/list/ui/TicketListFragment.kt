/*
 * Shows the tickets for one date as a pull-to-refresh list driven by a store view model.
 * onViewCreated resolves that view model through Koin, using a qualifier built from the state and
 * event class names and passing the date argument as a parameter. It then wires the list and
 * refresh spinner and collects two flows while the view is started: states render the cells and
 * the import banner, and events are tracked and then open screens or dialogs. Each time the view
 * resumes, the current state's refresh is triggered. Instances must come from newInstance, because
 * requireArguments throws when no arguments were set.
 */
package com.galvimex.dradato.ui.tickets.list.ui

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.coreui.fragment.BindingFragment
import com.galvimex.dradato.ui.account.AccountActivity
import com.galvimex.dradato.ui.tickets.TicketsActivity
import com.galvimex.dradato.ui.tickets.openTicketDetails
import com.galvimex.dradato.ui.tickets.openTicketImport
import com.galvimex.dradato.ui.tickets.openTicketTransmit
import com.galvimex.dradato.ui.tickets.list.feature.TicketListOutputEvent
import common.AccountScreens
import common.XitiTracker
import com.galvimex.kotlin.extensions.withArguments
import databinding.KnowMoreDialogBinding
import databinding.TicketListBinding
import java.io.Serializable
import java.util.Date
import listing.StoreRefreshListener
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.ext.getFullName
import listing.createCellAdapter
import listing.createLayoutManager
import listing.defaultListOptions
import listing.setupRecyclerView
import listing.submitCells
import uistate.bindAction
import viewmodel.StoreViewModel

class TicketListFragment :
    BindingFragment<TicketListBinding>() {

    companion object {
        /**
         * Bundle key that newInstance writes the date under and onViewCreated reads back.
         */
        private const val KEY_DATE = "key_date"

        fun newInstance(date: Date): TicketListFragment =
            TicketListFragment().withArguments {
                putSerializable(KEY_DATE, date)
            }
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): TicketListBinding {
        return TicketListBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this@TicketListFragment.requireViewBinding()
        // Kept as a lambda so the arguments are read only when getViewModel invokes it. On API 33
        // and later the typed getter with Serializable accepts any serializable value; older
        // releases use the untyped getter.
        val parameters = {
            val args = requireArguments()
            parametersOf(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getSerializable(KEY_DATE, Serializable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getSerializable(KEY_DATE)
                }
            )
        }
        // Qualifier of the store registered for this state and event type pair
        val qualifier = named(
            listOfNotNull(
                null,
                TicketListUiState::class.getFullName(),
                TicketListOutputEvent::class.getFullName(),
                "Store.Default.Qualifier"
            ).joinToString("")
        )
        // The fragment itself is the view model owner, so the view model is scoped to this
        // fragment rather than to its activity.
        val ownerProducer = { this }
        // Koin is asked for the star-projected type registered under the qualifier. The generic
        // cast is unchecked, so a registration with other type arguments fails only when a state
        // or event is used.
        @Suppress("UNCHECKED_CAST")
        val viewModel = getViewModel<StoreViewModel<*, *>>(qualifier, ownerProducer, parameters = parameters)
            as StoreViewModel<TicketListUiState, TicketListOutputEvent>
        with(binding) {
            recyclerView.addItemDecoration(TicketSessionBackgroundItemDecoration(requireContext()))

            val tracker = get<XitiTracker>()
            var dialog: AlertDialog? = null

            val adapter = createCellAdapter()
            val layoutManager = createLayoutManager(recyclerView.context)
            defaultListOptions()
            setupRecyclerView(recyclerView, adapter, layoutManager, true)
            // The accent colour comes from the swipe layout's theme and falls back to black if
            // unresolved. The typed array is recycled once the colour is read, and the single
            // colour fills every spinner slot.
            val attributes = swipeRefreshLayout.context
                .obtainStyledAttributes(intArrayOf(com.galvimex.androlandgarros.R.attr.colorAccent))
            val color = attributes.getColor(0, Color.BLACK)
            attributes.recycle()
            swipeRefreshLayout.setColorSchemeColors(color, color, color)
            swipeRefreshLayout.setOnRefreshListener(StoreRefreshListener(viewModel))

            val states = viewModel.store.state.flow
            // launchWhenStarted pauses collection while the view is below STARTED, and the job
            // ends with the view lifecycle, so the binding is never touched after the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                states.collect { state ->
                    submitCells(recyclerView, adapter, swipeRefreshLayout, state.isRefreshing, state.cells)
                    // The banner is visible only when the state carries an import action. The
                    // click listener is replaced on every emission so it always calls the latest
                    // action, and a null import makes clicks do nothing.
                    importTicketsContainer.visibility = if (state.import != null) View.VISIBLE else View.GONE
                    importTicketsContainer.setOnClickListener { state.import?.onClicked() }
                    importTicketsContentLabel.bindAction(state.import)
                }
            }

            val events = viewModel.store.events.flow
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                events.collect { event ->
                    when (event) {
                        is TicketListOutputEvent.OpenKnowMore -> {
                            // Every event is reported to the tracker before its screen or dialog
                            // opens.
                            tracker.trackKnowMore()
                            showKnowMoreDialog(event)
                        }
                        is TicketListOutputEvent.OpenTicket -> {
                            tracker.trackOpenTicket(event.ticketId)
                            (requireActivity() as TicketsActivity).openTicketDetails(event.sessionId, event.ticketId)
                        }
                        is TicketListOutputEvent.TransferTicket -> {
                            tracker.trackTransferTicket(event.ticketId)
                            (requireActivity() as TicketsActivity).openTicketTransmit(event.sessionId, event.ticketId)
                        }
                        is TicketListOutputEvent.LogoutUser -> {
                            // Any earlier logout dialog is dismissed first, so repeated LogoutUser
                            // events leave only one dialog on screen.
                            dialog?.dismiss()
                            dialog = AlertDialog.Builder(view.context)
                                .setMessage(R.string.tickets_auth_error)
                                .setOnCancelListener {
                                    // OK calls cancel, so OK, back and an outside touch all end
                                    // here. Each closes this activity and opens the account screen
                                    // for tickets authentication.
                                    requireActivity().finish()
                                    startActivity(AccountActivity.newIntent(view.context, AccountScreens.ticketsAuth()))
                                }
                                .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                                    dialogInterface.cancel()
                                }
                                .create()
                                .apply { show() }
                        }
                        is TicketListOutputEvent.ImportTickets -> {
                            tracker.trackImportTickets(true)
                            (requireActivity() as TicketsActivity).openTicketImport()
                        }
                    }
                }
            }
            // Registered on the view lifecycle, so it fires on the first resume and every later
            // one, and stops with the view.
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    // Reads the state current at resume time, not one captured when the view was
                    // created.
                    viewModel.store.state.current.onRefresh()
                }
            })
        }
    }

    private fun showKnowMoreDialog(event: TicketListOutputEvent.OpenKnowMore) {
        // Inflated without a parent because the dialog hosts the root view.
        val knowMoreBinding = KnowMoreDialogBinding.inflate(LayoutInflater.from(requireContext()))
        val dialog = AlertDialog
            .Builder(requireContext())
            .setView(knowMoreBinding.root)
            .create()
            .apply { show() }
        // The texts are filled right after show() on the same thread, before the dialog is drawn.
        with(knowMoreBinding) {
            title.text = event.title
            body.text = event.body
            closeButton.text = event.closeButton
            closeButton.setOnClickListener { dialog.dismiss() }
        }
    }
}
