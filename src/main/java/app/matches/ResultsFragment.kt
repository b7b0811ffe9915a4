/*
 * Shows the results tab. It takes the activity-scoped MatchesViewModel, puts a schedule adapter
 * with sticky headers on the history list, and builds a day filter adapter for the suggestions
 * list. All three filter callbacks and the day adapter wrap one SwitchedAction, which the results
 * handler also receives. The view model's state and the favourite players list are observed for
 * the view's lifetime. viewModel is set in onViewCreated, so reloadPage needs the view to exist
 * first.
 */
package app.matches

import android.os.Bundle
import android.view.View
import analytics.PreferencesManager
import analytics.ResultHandler
import androidx.lifecycle.ViewModelProvider
import app.callbacks3.SwitchFunction
import app.content.ItemActionHandler
import app.detail.FunctionObserver
import app.home2.SwitchLambda
import app.matches2.DayFilterAdapter
import app.notifications.ScheduleAdapter
import app.schedule.StickyHeaderDecoration
import app.toolbar.model.SwitchedAction
import org.koin.core.context.GlobalContext

class ResultsFragment : MatchesBaseFragment() {

    /**
     * lateinit, so reading it before onViewCreated throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MatchesViewModel

    /**
     * The loader shows only over an empty list; a reload with matches on screen keeps them while
     * the view model loads again.
     */
    override fun reloadPage() {
        if (!hasAdapterItems()) {
            showLoading()
        }
        viewModel.loadMatches()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        // Same key as ViewModelProvider.get(Class), so every fragment of the activity gets this
        // one instance.
        viewModel = ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        ).get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + requireNotNull(MatchesViewModel::class.qualifiedName) {
                "Local and anonymous classes can not be ViewModels"
            },
            MatchesViewModel::class.java
        )

        val binding = binding!!

        val historyList = binding.historyList
        val scheduleAdapter = ScheduleAdapter(2)

        // Set up adapter callbacks
        scheduleAdapter.selectedItem = ItemActionHandler(scheduleAdapter, 9)

        // Create the onFabToggled callback (SwitchedAction)
        val onFabToggled = SwitchedAction(12, scheduleAdapter, this)

        // Create DayFilterAdapter for suggestions list
        val dayFilterAdapter = DayFilterAdapter(
            SwitchLambda(14, this, onFabToggled)
        )

        // Three callbacks, kinds 0 to 2, over one action. Since the suggestion callback is not
        // null, the clear button is shown.
        setupFilterViews(
            binding,
            dayFilterAdapter,
            "Results",
            ChoiceSpacing(onFabToggled, 0),
            ChoiceSpacing(onFabToggled, 1),
            ChoiceSpacing(onFabToggled, 2)
        )

        // Set after setupFilterViews, which puts a different adapter on the results list.
        historyList.adapter = scheduleAdapter

        // Add StickyHeaderDecoration
        val stickyHeaderDecoration = StickyHeaderDecoration()
        // The decoration takes its headers from the same adapter that holds the rows.
        stickyHeaderDecoration.headerAdapter = scheduleAdapter
        historyList.addItemDecoration(stickyHeaderDecoration)

        // Observe viewModel.state with the results handler
        viewModel.state.observe(
            viewLifecycleOwner,
            FunctionObserver(
                ResultHandler(onFabToggled, dayFilterAdapter, this, binding, 2) as (Any?) -> Unit,
                2
            )
        )

        // Observe favoritePlayers with adapter update
        GlobalContext.get().get<PreferencesManager>(PreferencesManager::class)
            .createFavoritePlayerListViewModel()
            .observe(
                viewLifecycleOwner,
                FunctionObserver(
                    SwitchFunction(scheduleAdapter, 16) as (Any?) -> Unit,
                    2
                )
            )
    }
}
