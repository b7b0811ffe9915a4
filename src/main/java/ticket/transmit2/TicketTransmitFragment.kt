/*
 * Builds the ticket transmit screen from one store view model by reading two of its flows. The
 * state flow redraws the cell list, the form texts, the code input and the validate button. The
 * event flow turns each popup action into a success dialog, a failure snackbar or a hand-off to
 * the action collector. The success dialog answers through child fragment results: its close
 * button finishes the activity, and its copy button tracks the copy and runs the state's copy
 * callback. All collectors and listeners are bound to the view lifecycle, so they stop when the
 * view is destroyed.
 */
package ticket.transmit2

import analytics.AnalyticsTracker
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.initRecycler
import app.home.ActionCollector
import app.sessions.TicketsLifecycleObserver
import app.tickets3.EditTextWatcher
import app.tickets3.SubmitOnEnterListener
import app.tickets3.TicketRefreshListener
import app.toolbar.model.NavigationMode
import app.ui.color.ViewColorHelpers
import app.ui2.ViewBindingFragment
import cells.CellAdapter
import com.google.android.material.snackbar.Snackbar
import com.galvimex.androlandgarros.R
import com.galvimex.androlandgarros.databinding.FragmentTicketTransmitBinding
import com.galvimex.dradato.ui.tickets.TicketsActivity
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.ext.getFullName
import ticket.transmit.PopupAction
import ticket.transmit.TicketTransmitUIState
import viewmodel.StateStoreViewModel

/**
 * Hosts the ticket transmit screen: a cell list, the form's texts and ticket, a code input and a
 * validate button driven by the store, plus a success dialog, a snackbar, the know-more popup or the
 * code's copy for each popup action.
 */
class TicketTransmitFragment : ViewBindingFragment<FragmentTicketTransmitBinding>() {
  /**
   * requireArguments throws if no arguments bundle was set; a bundle without "ticket_id" yields an
   * empty string.
   */
  val ticketId: String get() = requireArguments().getString("ticket_id", "")
  /**
   * Keeps the dialog shown last, so a later Success action can dismiss it before showing a new
   * one.
   */
  var successDialog: TransmitSuccessDialog? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // the store view model is qualified by its state and action types
    val vm: StateStoreViewModel = getViewModel(
      qualifier = named(
        listOf(
          TicketTransmitUIState::class.getFullName(),
          PopupAction::class.getFullName(),
          "Store.Default.Qualifier"
        ).joinToString("")
      ),
      parameters = { SessionIdProvider(this, 0)() as org.koin.core.parameter.ParametersHolder }
    )
    // The tracker comes from the global Koin container, not from the view model.
    val tracker: AnalyticsTracker = GlobalContext.get().get()

    binding.let { binding ->
      binding.description.movementMethod = LinkMovementMethod.getInstance()
      // Back navigation closes the whole activity; the second callback does nothing.
      binding.toolbar.setup(NavigationMode.TICKETS, { requireActivity().finish() }, {})

      val cellAdapter = CellAdapter()
      val recycler = binding.stateRecyclerView
      val swipeRefresh = binding.stateSwipeRefreshLayout
      recycler.initRecycler(cellAdapter, LinearLayoutManager(recycler.context), false)
      // Reads colorAccent from the swipe layout's theme and falls back to black when the theme
      // lacks it; the attributes are recycled only after the color is read.
      val attributes = swipeRefresh.context.obtainStyledAttributes(intArrayOf(R.attr.colorAccent))
      val color = attributes.getColor(0, Color.BLACK)
      attributes.recycle()
      // Passing the same color three times gives the refresh spinner a single color.
      swipeRefresh.setColorSchemeColors(color, color, color)
      swipeRefresh.setOnRefreshListener(TicketRefreshListener(vm, 1))

      // Only one watcher instance exists, so the state collector can detach and reattach it around
      // a text change made in code.
      val codeWatcher = EditTextWatcher(vm)
      binding.codeValue.setOnEditorActionListener(SubmitOnEnterListener(binding))
      binding.validate.setAdditionalClickListener { tracker.trackTicketCheckInClick() }

      val uiState = vm.store.states.flow
      viewLifecycleOwner.lifecycleScope.launchWhenCreated {
        // collectLatest cancels a render that is still running when a newer state arrives.
        uiState.collectLatest { state ->
          binding.stateSwipeRefreshLayout.isRefreshing = false
          cellAdapter.submitList(state.cells)
          // The loader or error list shows alone while it has cells; then the form takes the screen.
          binding.stateSwipeRefreshLayout.isVisible = state.cells.isNotEmpty()
          binding.title.text = state.title
          binding.subtitle.text = state.subtitle
          binding.description.text = state.description
          // Without a link color in the state, the description keeps its previous link color.
          state.linkColor?.let { binding.description.setLinkTextColor(ViewColorHelpers.resolveColor(it, view.context)) }
          binding.ticket.text = state.ticket
          binding.seatingInfo.info = state.seating
          binding.codeTitle.text = state.codeTitle
          binding.codeValue.run {
            // Detaching the watcher stops setText from sending the store's own value back to the
            // store as user input.
            removeTextChangedListener(codeWatcher)
            // Text is replaced only when it differs, so the user's typing and cursor stay put; for
            // example, field "AB12" and state "AB12" leave the field untouched.
            if (text.toString() != state.codeValue) setText(state.codeValue)
            addTextChangedListener(codeWatcher)
          }
          binding.validate.run {
            stateText = state.ctaLabel
            isEnabled = state.ctaEnabled
          }
        }
      }

      val actions = vm.store.events.flow
      // The know-more popup and the code's copy to the clipboard.
      val popups = ActionCollector<Any?>(tracker, 8, this@TicketTransmitFragment, view)
      viewLifecycleOwner.lifecycleScope.launchWhenCreated {
        actions.collectLatest { action ->
          when (action) {
            is PopupAction.Success -> {
              tracker.trackTicketCheckInValidation()
              // Dismisses the dialog still showing from an earlier success before the new one
              // opens.
              successDialog?.dismiss()
              val validationDialog = TransmitSuccessDialog().apply {
                // TransmitSuccessDialog reads these keys when its view is created;
                // ActionClickListener reads EXTRA_COPIED_VALUE on copy.
                arguments = bundleOf(
                  "EXTRA_TITLE" to action.title,
                  "EXTRA_PARAGRAPH" to action.paragraph,
                  "EXTRA_CLOSE_LABEL" to action.closeLabel,
                  "EXTRA_CODE_TITLE" to action.codeTitle,
                  "EXTRA_CODE_VALUE" to action.codeValue,
                  "EXTRA_COPY_VALUE" to action.copyLabel,
                  "EXTRA_COPIED_VALUE" to action.copiedLabel
                )
              }
              successDialog = validationDialog
              // The dialog goes on childFragmentManager because the result listeners below are
              // registered there; its setFragmentResult calls reach them only for that reason.
              validationDialog.show(childFragmentManager, null)
            }

            is PopupAction.Failed -> {
              tracker.trackTicketCheckInFail()
              // The snackbar is anchored to this fragment's root view.
              Snackbar.make(view, action.message, Snackbar.LENGTH_LONG).show()
            }

            else -> popups.emit(action)
          }
        }
      }

      // This cast throws if the host activity is not a TicketsActivity.
      val activity = requireActivity() as TicketsActivity
      viewLifecycleOwner.lifecycle.addObserver(TicketsLifecycleObserver(tracker, this, activity))

      childFragmentManager.setFragmentResultListener("REQUEST_CODE_OK", viewLifecycleOwner) { _, _ ->
        requireActivity().finish()
      }

      childFragmentManager.setFragmentResultListener(
        "REQUEST_CODE_COPY",
        viewLifecycleOwner
      ) { _, _ ->
        tracker.trackTicketCheckInCopyCode()
        // The copy is tracked even when the state has no onCopy callback; in that case nothing
        // else happens.
        vm.uiState.onCopy?.invoke()
      }
    }
  }

  override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
    FragmentTicketTransmitBinding.inflate(inflater, parent, false)
}
