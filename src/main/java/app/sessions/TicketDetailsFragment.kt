/*
 * Builds the ticket details screen: a pager backed by a QrCodeAdapter with tab indicators, a
 * toolbar and a header, all driven by a state store view model resolved through Koin.
 * onViewCreated looks up every required child view and wraps them in a HeaderBinding. It then
 * wires the pager, its page callback, the tab mediator, a lifecycle observer and two fragment
 * result listeners. Store states flow into the adapter and then into the state's own render call,
 * and store events into their handle call, both only while the view is at least started. A missing
 * child view ends setup with a NullPointerException naming the first absent ID.
 */
package app.sessions

import actions.TicketsAction
import adapters.QrCodeAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.MarginPageTransformer
import app.base.BaseFragment
import form.HeaderBinding
import com.bumptech.glide.UiHelpers
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.tickets.TicketsActivity
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import common.AnalyticsTracker
import flows.SharedState
import helpers.PagerAdapters
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.toolbar.model.NavigationMode
import org.koin.core.parameter.parametersOf
import viewmodel.StateStoreViewModel
import viewlookup.ViewLookup
import org.koin.ext.getFullName
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TicketDetailsFragment : BaseFragment() {

    /**
     * The layout must contain every view looked up by ID below, and its root must itself be a
     * LinearLayout.
     */
    override val layoutId: Int
        get() = R.layout.fragment_ticket_details

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is created for each view; the same instance is attached to the pager and
        // fed every new state, so both uses must keep referring to this one object.
        val ticketDetailsHeaderAdapter = QrCodeAdapter()

        // Resolves SessionViewModel the way androidx's default provider does: the key is the
        // default-key prefix plus the qualified class name, so repeated lookups in this fragment's
        // ViewModelStore return the same instance across view recreation.
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = SessionViewModel::class
        // Local and anonymous classes have no qualified name, so no key could be built for them.
        val className = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val detailsViewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$className", modelClass)

        // Koin calls this supplier only when it must create the view model; its result is cast to
        // ParametersHolder.
        val parameters = { DetailsFragmentAction(this, 0).invoke() as org.koin.core.parameter.ParametersHolder }
        // The qualifier name concatenates TicketsState's and TicketsAction's full names and the
        // literal suffix, with the leading null dropped by filterNotNull; Koin resolves the view
        // model only if a definition carries exactly this name.
        val qualifier = named(
            arrayOf(
                null,
                TicketsState::class.getFullName(),
                TicketsAction::class.getFullName(),
                "Store.Default.Qualifier"
            ).filterNotNull().joinToString("")
        )
        val viewModel = getViewModel<StateStoreViewModel>(qualifier = qualifier, parameters = parameters)
        val store = viewModel.store
        // Shared mutable holder: the page callback reads element on each page selection and passes
        // the holder itself on to its scroll task.
        val scrollListener = Ref.ObjectRef<Any?>()
        scrollListener.element = TicketScrollListener()
        val analytics = get<AnalyticsTracker>()

        // missingId always names the view about to be looked up, so if any lookup returns null,
        // the throw at the end reports that ID; for example, when date is absent, the chain stops
        // with missingId set to R.id.date.
        var missingId = R.id.count
        val countView = ViewLookup.findChild(R.id.count, view) as TextView?
        if (countView != null) {
            missingId = R.id.date
            val dateView = ViewLookup.findChild(R.id.date, view) as TextView?
            if (dateView != null) {
                missingId = R.id.name
                val nameView = ViewLookup.findChild(R.id.name, view) as TextView?
                if (nameView != null) {
                    missingId = R.id.progress
                    val progress = ViewLookup.findChild(R.id.progress, view) as ContentLoadingProgressBar?
                    if (progress != null) {
                        missingId = R.id.tabLayout
                        val tabLayout = ViewLookup.findChild(R.id.tabLayout, view) as TabLayout?
                        if (tabLayout != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewLookup.findChild(R.id.toolbar, view) as RgToolbar?
                            if (toolbar != null) {
                                missingId = R.id.viewPager
                                val viewPager = ViewLookup.findChild(R.id.viewPager, view) as ViewPager2?
                                if (viewPager != null) {
                                    val root = view as LinearLayout
                                    val binding = HeaderBinding(root, countView, dateView, nameView, progress, tabLayout, toolbar, viewPager)

                                    // The first callback pops the parent fragment manager's back
                                    // stack; the second does nothing.
                                    toolbar.updateState(
                                        NavigationMode.TICKETS,
                                        { parentFragmentManager.popBackStack() },
                                        {}
                                    )

                                    // Keeps three pages on each side of the current one created.
                                    viewPager.offscreenPageLimit = 3
                                    // ViewPager2's first child is its internal RecyclerView; if
                                    // that child is something else, turning off the overscroll
                                    // effect is skipped.
                                    val childAt = viewPager.getChildAt(0)
                                    val recyclerView = if (childAt is RecyclerView) childAt else null
                                    recyclerView?.overScrollMode = View.OVER_SCROLL_NEVER

                                    val context = requireContext()
                                    // The value UiHelpers.d returns for 10f is truncated to an
                                    // Int; MarginPageTransformer accepts only a non-negative
                                    // margin, and this check enforces that before construction.
                                    val margin = UiHelpers.d(context, 10f).toInt()
                                    if (margin < 0) {
                                        throw IllegalArgumentException("Margin must be non-negative")
                                    }
                                    val transformer = MarginPageTransformer(margin)
                                    viewPager.setPageTransformer(transformer)
                                    // The page callback gets the store view model, the shared
                                    // holder, the binding and the SessionViewModel, so it can
                                    // track analytics and schedule per-page scroll work.
                                    viewPager.registerOnPageChangeCallback(TicketsPageListener(viewModel, scrollListener, binding, analytics, detailsViewModel))

                                    // Tabs receive no text or icon; they only mirror the pager
                                    // position.
                                    val tabConfiguration = TabLayoutMediator.TabConfigurationStrategy { _, _ -> }
                                    // The adapter must be attached before the mediator's attach,
                                    // which requires the pager to already have an adapter.
                                    PagerAdapters.attach(viewPager, ticketDetailsHeaderAdapter)
                                    // autoRefresh set to true rebuilds the tabs when the adapter's
                                    // data changes; smoothScroll set to true animates tab-driven
                                    // page changes.
                                    TabLayoutMediator(tabLayout, viewPager, true, true, tabConfiguration).attach()

                                    // Launched in the view lifecycle scope, so the binding work is
                                    // cancelled when the view is destroyed.
                                    viewLifecycleOwner.lifecycleScope.launch {
                                        detailsViewModel.bind(this@TicketDetailsFragment, binding)
                                    }

                                    // The host activity must be a TicketsActivity; both the render
                                    // call and the lifecycle observer need it.
                                    val activity = requireActivity() as TicketsActivity
                                    val owner = viewLifecycleOwner
                                    // The store's state flow must be a SharedState; its source
                                    // value is also read directly by the result listener below,
                                    // the observer and the page callback.
                                    val stateFlow = store.states.flow as SharedState
                                    // Collection is suspended while the view is below STARTED;
                                    // each state first updates the adapter and is then rendered
                                    // into the binding.
                                    owner.lifecycleScope.launchWhenStarted {
                                        stateFlow.source.collect { value ->
                                            val state = value as TicketsState
                                            ticketDetailsHeaderAdapter.update(state)
                                            state.render(binding, analytics, this@TicketDetailsFragment, activity)
                                        }
                                    }
                                    // Events are collected under the same started condition,
                                    // independently of states, and each event handles itself with
                                    // the analytics tracker and this fragment.
                                    val events = store.events.flow
                                    owner.lifecycleScope.launchWhenStarted {
                                        events.collect { event ->
                                            event.handle(analytics, this@TicketDetailsFragment)
                                        }
                                    }

                                    // Mode 0 observer: resume reloads the current state and raises
                                    // screen brightness, pause restores system brightness, and
                                    // destroy clears FLAG_SECURE on the activity window.
                                    viewLifecycleOwner.lifecycle.addObserver(TicketsLifecycleObserver(viewModel, 0, activity, this))

                                    // A dismiss result posted through the child fragment manager
                                    // is forwarded to the store view model.
                                    childFragmentManager.setFragmentResultListener("REQUEST_CODE_DISMISS", viewLifecycleOwner) { _, _ ->
                                        viewModel.onDismissRequested()
                                    }
                                    // The assignment form lies over the details, which stay resumed: its close
                                    // reloads the tickets as a resume does.
                                    parentFragmentManager.setFragmentResultListener("REQUEST_CODE_ASSIGNED", viewLifecycleOwner) { _, _ ->
                                        (stateFlow.source.value as TicketsState).onResume()
                                    }
                                    // Reached only when every view was found; falling out of any
                                    // nested check leads to the throw.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
