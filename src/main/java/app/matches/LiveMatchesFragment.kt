/*
 * Shows the live matches tab on top of the base fragment's views. It puts a schedule adapter on
 * the history list and wires the filters to a ticket task built from the activity-scoped
 * StateViewModel. It also asks the host activity to start polling. The view model's state holder
 * and the favourite players list are observed for the view's lifetime, each through a
 * FunctionObserver. The host is taken at attach time and must be a MainActivity for polling to
 * start.
 */
package app.matches

import android.content.Context
import android.os.Bundle
import android.view.View
import analytics.PreferencesManager
import androidx.lifecycle.ViewModelProvider
import app.callbacks3.SwitchFunction
import app.content.ItemActionHandler
import app.detail.FunctionObserver
import app.live.LiveTicketCallback
import app.notifications.ScheduleAdapter
import app.tickets2.TicketTask
import app.viewmodel.StateViewModel
import org.koin.core.context.GlobalContext
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.main.MainActivity
import host.LiveMatchesHost

class LiveMatchesFragment : MatchesBaseFragment() {

    /**
     * Set in onAttach, so it is null only before the fragment is attached.
     */
    var navigator: LiveMatchesHost? = null

    /**
     * A reload keeps the current list on screen when it has items; the loader shows only over an
     * empty list.
     */
    override fun reloadPage() {
        if (!hasAdapterItems()) {
            showLoading()
        }

        val navigator = navigator
        // The host is cast to MainActivity here, so any other LiveMatchesHost throws; a null
        // appHelper skips polling.
        if (navigator != null) {
            (navigator as MainActivity).appHelper?.startPolling()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement LiveMatchesHost, or attaching throws.
        navigator = context as LiveMatchesHost
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showMessage(R.string.content_availability_live_matches_general)

        val binding = binding!!

        val activity = requireActivity()
        // Uses the same key as ViewModelProvider.get(Class). This gives the activity's single
        // StateViewModel, shared with any other fragment of the activity that asks for it.
        val viewModel = ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        ).get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + requireNotNull(StateViewModel::class.qualifiedName) {
                "Local and anonymous classes can not be ViewModels"
            },
            StateViewModel::class.java
        )

        val scheduleAdapter = ScheduleAdapter(1)

        // Set up adapter callbacks
        scheduleAdapter.selectedItem = ItemActionHandler(scheduleAdapter, 9)

        val liveTicketCallback = TicketTask(viewModel, 2, this, scheduleAdapter)

        // With no suggestions adapter and no suggestion callback, the suggestions list gets no
        // adapter and the clear button stays hidden.
        setupFilterViews(
            binding,
            null,
            "Live",
            ChoiceSpacing(liveTicketCallback, 0),
            ChoiceSpacing(liveTicketCallback, 1),
            null
        )

        // Set after setupFilterViews, which puts its own category adapter on the results list, not
        // on this one.
        binding.historyList.adapter = scheduleAdapter

        val navigator = navigator
        // Polling starts on view creation as well as on each reload.
        if (navigator != null) {
            (navigator as MainActivity).appHelper?.startPolling()
        }

        // Observe stateHolder
        viewModel.stateHolder.observe(
            viewLifecycleOwner,
            FunctionObserver(LiveTicketCallback(liveTicketCallback, 2, this, binding), 1)
        )

        // Observe favoritePlayers with scheduleAdapter update
        GlobalContext.get().get<PreferencesManager>(PreferencesManager::class)
            .createFavoritePlayerListViewModel()
            .observe(
                viewLifecycleOwner,
                FunctionObserver(
                    SwitchFunction(scheduleAdapter, 15) as (Any?) -> Unit,
                    1
                )
            )
    }

    /** No match is left to show: the no-content page shows the tab's message. */
    fun showEmptyState() = showPlaceholder()

    /** Matches are left to show: the list shows. */
    fun hideEmptyState() = showContent()
}
