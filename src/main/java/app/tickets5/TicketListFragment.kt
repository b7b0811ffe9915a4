/*
 * Hosts the ticket list screen. It inflates the layout and checks its views, gets the state-store
 * view model through Koin, and connects the RecyclerView and pull-to-refresh to that model. UI
 * states and effects are collected from the store's flows in coroutines started on the view
 * lifecycle scope, which render cells into the CellAdapter and handle events. The view model is
 * looked up by a qualifier built from the UI state and item class names, so it must match the name
 * under which the store was registered.
 */
package app.tickets5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.auth.DeferredAction
import app.callbacks.LifecycleObserverAdapter
import app.core.UiStateListener
import app.core.ViewUtils
import app.effects.EffectHandler
import app.home.HomeCoroutineLambda
import app.recycler.CellAdapter
import app.tickets2.TicketsCalendarSuspendLambda
import app.tickets4.TicketListItem
import app.ui.binding.BlockValue
import app.ui.text.findChildViewById
import app.ui2.ViewBindingFragment
import viewmodel.StateStoreViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named
import org.koin.ext.getFullName

import com.galvimex.androlandgarros.R

class TicketListFragment : ViewBindingFragment<BlockValue>() {

    /**
     * Views are looked up in a fixed order. missingId is advanced before each lookup, so the
     * exception names the first view that is absent.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): BlockValue {
        val view = inflater.inflate(R.layout.fragment_ticket_list, container, false)
        var missingId = R.id.importTicketsContainer
        val importTicketsContainer = findChildViewById(R.id.importTicketsContainer, view) as FrameLayout?
        if (importTicketsContainer != null) {
            missingId = R.id.importTicketsContentLabel
            val importTicketsContentLabel = findChildViewById(R.id.importTicketsContentLabel, view) as TextView?
            if (importTicketsContentLabel != null) {
                missingId = R.id.recyclerView
                val recyclerView = findChildViewById(R.id.recyclerView, view) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.swipeRefreshLayout
                    val swipeRefreshLayout = findChildViewById(R.id.swipeRefreshLayout, view) as SwipeRefreshLayout?
                    if (swipeRefreshLayout != null) {
                        return BlockValue(
                            view as LinearLayout,
                            importTicketsContainer,
                            importTicketsContentLabel,
                            recyclerView,
                            swipeRefreshLayout,
                        )
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. For example, a layout without
        // recyclerView fails with that id's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val colors = IntArray(3)
        val b = requireBinding()

        // Koin invokes this lambda to build the definition parameters when it resolves the view
        // model.
        val parameters = { parametersOf(DeferredAction(this, 10)()) }
        // listOfNotNull drops the leading null, and joinToString with an empty separator joins the
        // two full class names and the suffix into one qualifier string.
        val qualifier = named(
            listOfNotNull(
                null,
                TicketListUiState::class.getFullName(),
                TicketListItem::class.getFullName(),
                "Store.Default.Qualifier",
            ).joinToString(""),
        )
        val viewModel = getViewModel<StateStoreViewModel>(qualifier = qualifier, parameters = parameters)

        val recyclerView = b.recyclerView
        val context = requireContext()
        recyclerView.addItemDecoration(SessionBackgroundDecoration(context))

        val effectHandler = get<EffectHandler>()
        // A mutable holder handed to the effects coroutine, so a value can be kept across separate
        // effects.
        val dialogRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
        val swipeRefreshLayout = b.swipeRefreshLayout
        val adapter = CellAdapter()
        val layoutManager = LinearLayoutManager(recyclerView.context)
        val minState = Lifecycle.State.DESTROYED
        val lifecycleOwner = viewLifecycleOwner
        ViewUtils.setupRecycler(recyclerView, adapter, layoutManager, true)

        // The accent colour is read from the swipe layout's theme, with the second argument as the
        // fallback. All three colour slots get that one value, and recycle releases the TypedArray
        // once it has been read.
        val attributes = swipeRefreshLayout.context.obtainStyledAttributes(intArrayOf(R.attr.colorAccent))
        val color = attributes.getColor(0, -16777216)
        colors[0] = color
        colors[1] = color
        colors[2] = color
        attributes.recycle()
        swipeRefreshLayout.setColorSchemeColors(*colors)
        // Pull-to-refresh is forwarded to the view model through UiStateListener.
        swipeRefreshLayout.setOnRefreshListener(UiStateListener(viewModel, 0))

        val uiStates = viewModel.store.states.flow
        // launchWhenStarted suspends collection while the view lifecycle is below STARTED, so
        // rendering into the adapter pauses while the fragment is stopped.
        lifecycleOwner.lifecycleScope.launchWhenStarted(HomeCoroutineLambda(uiStates, null, recyclerView, adapter, b, 9))
        val effects = viewModel.store.events.flow
        // Effects follow the same lifecycle rule as states. They get the fragment, the view and
        // dialogRef, so they can show UI.
        lifecycleOwner.lifecycleScope.launchWhenStarted(
            TicketsCalendarSuspendLambda(effects, null, effectHandler, this, dialogRef, view, 6),
        )

        ViewUtils.observeLayout(recyclerView)

        // The observer is attached to the view lifecycle, so it follows the view's creation and
        // destruction rather than the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleObserverAdapter(viewModel, 5))
    }
}
