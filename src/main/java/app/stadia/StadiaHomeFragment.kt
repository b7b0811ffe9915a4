/*
 * Shows the in-stadium home screen, a toolbar above a swipe-to-refresh list of cells driven by a
 * store view model. inflateBinding checks that each required view exists and builds the binding.
 * onViewCreated then resolves the view model by a qualifier, wires up scroll, refresh and toolbar
 * callbacks, and starts two collectors tied to the view lifecycle. The state collector feeds cells
 * to the adapter and sets the refresh flag on the spinner, while the event collector passes each
 * event to that event's own handle method.
 */
package app.stadia

import analytics.XitiTracker
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.adapter.AdapterItem
import app.cells.CellAdapter
import app.core.ScrollListener
import app.core.UiStateListener
import app.core.ViewUtils
import app.home2.BlockValue
import app.home2.InStadiaHomeUIState
import viewmodel.StateStoreViewModel
import app.toolbar.model.NavigationMode
import app.ui.binding.StadiaHomeBinding
import app.ui2.ViewBindingFragment
import com.google.android.material.appbar.AppBarLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.ext.getFullName

class StadiaHomeFragment : ViewBindingFragment<StadiaHomeBinding>(){

    private val injected: Any by inject()


    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): StadiaHomeBinding {
        val view = inflater.inflate(R.layout.in_stadia_home_fragment, container, false)
        // missingId is set before each lookup, so the exception names the first required view that
        // is absent; if the recycler view is missing, the message ends with its resource name.
        var missingId = R.id.appBarLayout
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBarLayout)
        if (appBarLayout != null) {
            // The inflated root must be a LinearLayoutCompat, or this cast throws
            // ClassCastException.
            val root = view as LinearLayoutCompat
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            if (recyclerView != null) {
                missingId = R.id.swipeRefreshLayout
                val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeRefreshLayout)
                if (swipeRefreshLayout != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<RgToolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        return StadiaHomeBinding(root, appBarLayout, recyclerView, swipeRefreshLayout, toolbar)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding().apply {
            // the store view model is registered under a qualifier built from its state and action types
            val viewModel = getViewModel<StateStoreViewModel>(
                qualifier = named(
                    listOfNotNull(null, InStadiaHomeUIState::class.getFullName(), BlockValue::class.getFullName(), "Store.Default.Qualifier")
                        .joinToString("")
                ),
                parameters = { parametersOf(arguments?.getBoolean("EXTRA_COURT_OCCUPATION_REDIRECTION", false) ?: false) }
            )
            // The tracker is taken from the global Koin context rather than the fragment's scope
            // and is shared by the toolbar and event handling.
            val tracker: XitiTracker = GlobalContext.get().get<XitiTracker>()

            ViewUtils.applyViewInsets(root, appBarLayout)
            toolbar.updateState(NavigationMode.NONE, {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }, {
                tracker.trackToolbarAction()
            })

            // Paging is driven from the list's scroll listener, which is given viewModel.loadMore
            // as its callback.
            recyclerView.addOnScrollListener(ScrollListener({ viewModel.loadMore() }, 0))

            val adapter = CellAdapter()
            val layoutManager = LinearLayoutManager(recyclerView.context)
            val lifecycleOwner = viewLifecycleOwner
            ViewUtils.setupRecycler(recyclerView, adapter, layoutManager, true)

            swipeRefreshLayout.apply {
                // The accent colour comes from the theme and falls back to black if it is not
                // defined. recycle releases the TypedArray, and passing one colour three times
                // keeps the spinner to a single colour.
                val attributes = context.obtainStyledAttributes(intArrayOf(R.attr.colorAccent))
                val accentColor = attributes.getColor(0, Color.BLACK)
                attributes.recycle()
                setColorSchemeColors(accentColor, accentColor, accentColor)

                setOnRefreshListener(UiStateListener(viewModel, 0))
            }

            val store = viewModel.store
            val stateFlow = store.states.flow
            // launchWhenStarted on the view lifecycle suspends collection while the view is below
            // STARTED and cancels it when the view is destroyed.
            lifecycleOwner.lifecycleScope.launchWhenStarted {
                stateFlow.collect { uiState ->
                    val state = uiState as InStadiaHomeUIState
                    // The cells are cast to List<AdapterItem> without a check, so an item of
                    // another type fails only when the adapter uses it.
                    adapter.submitList(state.cells as List<AdapterItem>)
                    // The spinner follows state.isRefreshing, so the refresh stops only when the
                    // state says loading is done.
                    swipeRefreshLayout.isRefreshing = state.isRefreshing
                }
            }
            val eventsFlow = store.events.flow
            // Every event must be a BlockValue; any other type throws ClassCastException inside
            // this collector.
            lifecycleOwner.lifecycleScope.launchWhenStarted {
                eventsFlow.collect { event ->
                    (event as BlockValue).handle(this@StadiaHomeFragment, view, tracker)
                }
            }

            ViewUtils.observeLayout(recyclerView)
        }

    }
}
