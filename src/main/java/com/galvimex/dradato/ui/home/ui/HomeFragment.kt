/*
 * Builds the home screen: a RecyclerView of cells inside a pull-to-refresh layout, fed by the
 * store of a HomeViewModel. Pulling to refresh asks the view model to refresh. Each state the
 * store emits turns off the refresh indicator and submits the state's cells to the adapter. Store
 * events go to an ActionCollector with the analytics tracker, and every resume of the view
 * lifecycle is reported to the view model with the same tracker. Both collections run in the view
 * lifecycle scope and are suspended while the view is below STARTED.
 */
package com.galvimex.dradato.ui.home.ui

import android.graphics.Color
import homestate.HomeState
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import basefragment.BaseBindingFragment
import com.galvimex.androlandgarros.R
import core.AnalyticsTracker
import databinding.HomeFragmentBinding
import app.adapter.AdapterItem
import homeadapter.HomeAdapter
import app.home.ActionCollector
import app.core.ViewUtils
import app.toolbar.model.NavigationMode
import homestate.HomeEvent
import home.HomeUIState
import homeviewmodel.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.koin.ext.getFullName

class HomeFragment : BaseBindingFragment<HomeFragmentBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context
        // All three slots get the same accent colour below, so the refresh indicator shows a
        // single colour.
        val colors = IntArray(3)
        val binding = requireBinding()
        // The store of this screen is registered under a qualifier built from its state and event types
        val viewModel = getViewModel<HomeViewModel>(
            qualifier = named(
                listOfNotNull(
                    null,
                    HomeUIState::class.getFullName(),
                    HomeEvent::class.getFullName(),
                    "Store.Default.Qualifier"
                ).joinToString("")
            )
        )
        // This one tracker instance goes both to the event collector and to each resume report.
        val tracker = GlobalContext.get().get<AnalyticsTracker>()

        ViewUtils.applyViewInsets(binding.root, binding.appBarLayout)
        // The handler is empty, so a navigation click on the home toolbar does nothing.
        binding.toolbar.updateState(NavigationMode.NONE, onNavigationClick = {})

        val swipeRefreshLayout = binding.swipeRefreshLayout
        val recyclerView = binding.recyclerView
        val adapter = HomeAdapter()
        val layoutManager = LinearLayoutManager(recyclerView.context)
        val lifecycleOwner = viewLifecycleOwner
        ViewUtils.setupRecycler(recyclerView, adapter, layoutManager, true)

        // The accent colour is read from the refresh layout's theme. When the attribute is not
        // set, Color.BLACK is used.
        val array = swipeRefreshLayout.context.obtainStyledAttributes(intArrayOf(R.attr.colorAccent))
        val color = array.getColor(0, Color.BLACK)
        colors[0] = color
        colors[1] = color
        colors[2] = color
        // The typed array is recycled as soon as the colour has been read and before the colours
        // are applied.
        array.recycle()
        swipeRefreshLayout.setColorSchemeColors(*colors)
        // A pull only starts the refresh. The indicator is turned off when the next state arrives,
        // in the collector below.
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        val store = viewModel.store
        val homeState = store.states.flow
        // Collection starts when the view lifecycle reaches STARTED and suspends below it, so
        // cells are not submitted to a stopped view.
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            homeState.collect { state ->
                binding.swipeRefreshLayout.isRefreshing = false
                // Every state, even one with unchanged cells, stops the indicator and resubmits
                // the whole list.
                ViewUtils.submitCells(recyclerView, adapter, (state as HomeUIState).cells as List<AdapterItem>)
                // Item decorations are invalidated after each submission, so their offsets are
                // recomputed for the new cells.
                recyclerView.invalidateItemDecorations()
            }
        }
        val homeEvents = store.events.flow
        lifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each event is tracked, then opens its screen, through the home's click routing.
            homeEvents.collect(ActionCollector(tracker, 1, context, this@HomeFragment))
        }

        ViewUtils.observeLayout(recyclerView)

        // The observer is on the view lifecycle, so the view model hears of every resume, not just
        // the first.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.onResume(tracker)
            }
        })
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomeFragmentBinding {
        // The layout is inflated with attachToRoot false, because the fragment machinery adds the
        // view to the container itself.
        return HomeFragmentBinding.bind(inflater.inflate(R.layout.home_fragment, container, false))
    }
}
