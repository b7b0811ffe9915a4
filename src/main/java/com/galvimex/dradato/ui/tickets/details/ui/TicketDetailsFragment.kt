/*
 * Shows one ticket's details as a swipeable ViewPager2 of cells, fed by a Koin-provided view model
 * whose state flow fills the header and pages and whose events open web links. While the fragment
 * is resumed, screen brightness is forced to its maximum and the prior value is put back on pause.
 * The vertical scroll of the visible page is written to TicketDetailsScrollViewModel, and a
 * collector replays that value onto every page so pages line up when swiping. onPageSelected moves
 * the one live scroll listener to the newly shown page after layout.
 */
package com.galvimex.dradato.ui.tickets.details.ui

import ad.CellAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver.OnScrollChangedListener
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.base.BaseFragment
import com.galvimex.dradato.ui.tickets.TicketsActivity
import com.galvimex.dradato.ui.tickets.details.feature.TicketDetailsOutputEvent
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import lc.Brightness
import lc.Dimens
import lc.XitiTracker
import com.galvimex.kotlin.extensions.withArguments
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.ext.getFullName
import t7.TextBinder
import x7.TicketDetailsInit
import x7.TicketTabs
import x7.WebLinks
import y7.TicketListViewModel
import z7.TicketDetailsBinding

internal class TicketDetailsFragment : BaseFragment() {

    /**
     * Captured in onResume and written back in onPause; it keeps the default until the first
     * resume.
     */
    private var brightnessValue = Brightness.defaultValue()

    /**
     * Created lazily with this fragment as owner, so the stored scroll offset survives
     * configuration changes.
     */
    internal val scrollViewModel: TicketDetailsScrollViewModel by lazy { ViewModelProvider(this).get(TicketDetailsScrollViewModel::class.java) }

    /**
     * Holds the listener most recently made by addScrollListener; onPageSelected reads it before
     * posting so it can detach that older listener from the other pages.
     */
    internal var scrollListener: OnScrollChangedListener =
        OnScrollChangedListener { }

    override fun getLayoutId(): Int = R.layout.fragment_ticket_details

    override fun onPause() {
        // The saved value is restored before super.onPause so the override ends as the screen
        // leaves the foreground.
        Brightness.setValue(requireContext(), brightnessValue)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // The current value is read before maxing out, so onPause can restore it.
        brightnessValue = Brightness.currentValue(requireContext())
        Brightness.setValue(requireContext(), Brightness.maxValue())
    }

    /**
     * The listener reports the scrollY of the page it was created for; if that page is attached, a
     * detach callback unregisters the listener and then itself, so a recycled page stops
     * reporting.
     */
    internal fun addScrollListener(view: View) {
        val listener = OnScrollChangedListener {
            scrollViewModel.setScrollState(view.scrollY)
        }
        scrollListener = listener
        if (!view.isAttachedToWindow) {
            view.viewTreeObserver.removeOnScrollChangedListener(listener)
        } else {
            view.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Remove the scroll listener and this OnAttachStateChangeListener itself
                    view.removeOnAttachStateChangeListener(this)
                    view.viewTreeObserver.removeOnScrollChangedListener(listener)
                }
            })
        }
        // Registration happens whether or not the view is attached.
        view.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    internal fun removeScrollListener(
        view: View,
        listener: OnScrollChangedListener
    ) {
        view.viewTreeObserver.removeOnScrollChangedListener(listener)
    }

    companion object {

        private const val KEY_SESSION_ID = "KEY_SESSION_ID"
        private const val KEY_TICKET_ID = "KEY_TICKET_ID"

        /**
         * The only shown way to set the two arguments; the sessionId and ticketId getters throw if
         * the fragment is built without them.
         */
        fun newInstance(sessionId: String, ticketId: String): TicketDetailsFragment = TicketDetailsFragment().withArguments {
            putString(KEY_SESSION_ID, sessionId)
            putString(KEY_TICKET_ID, ticketId)
        }
    }

    /**
     * The !! throws a NullPointerException when the key is absent.
     */
    private val sessionId: String
        get() = requireArguments().getString(KEY_SESSION_ID)!!

    private val ticketId: String
        get() = requireArguments().getString(KEY_TICKET_ID)!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The override is enabled only when not already active, so repeated view creation does not
        // enable it again.
        if (!Brightness.isOverridden(requireContext())) {
            Brightness.enableOverride(requireContext())
        }

        val cellAdapter = CellAdapter()
        // A lambda, so the parameters are built only when Koin actually creates the view model.
        val parameters = { parametersOf(sessionId, ticketId) }
        // Koin definition is looked up by a qualifier built from the state and event types
        val qualifier = named(
            listOfNotNull(
                null,
                TicketDetailsUiState::class.getFullName(),
                TicketDetailsOutputEvent::class.getFullName(),
                "Store.Default.Qualifier"
            ).joinToString("")
        )
        // Using the fragment as owner scopes the view model to this fragment rather than to the
        // activity.
        val ownerProducer = { this }
        // The cast is unchecked; wrong type arguments would only fail later, when a state or event
        // is used.
        @Suppress("UNCHECKED_CAST")
        val viewModel = getViewModel<TicketListViewModel<*, *>>(qualifier, ownerProducer, parameters = parameters)
            as TicketListViewModel<TicketDetailsUiState, TicketDetailsOutputEvent>
        val xitiTracker: XitiTracker = get()

        val binding = TicketDetailsBinding.bind(view)

        binding.toolbar.setup(RgToolbar.Type.TICKETS, { requireActivity().onBackPressed() }, { })

        // Keeps three pages on each side laid out, so neighbouring pages exist to receive the
        // synced scroll offset.
        binding.viewPager.offscreenPageLimit = 3

        // ViewPager2's first child is its internal RecyclerView; turning off overscroll removes
        // the edge glow when paging.
        val recyclerView = binding.viewPager.getChildAt(0)

        if (recyclerView is RecyclerView) {
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }

        // A 10dp gap between pages, for example 30 pixels at a density of 3.
        val offset = Dimens.dpToPx(requireContext(), 10f).toInt()

        binding.viewPager.setPageTransformer(MarginPageTransformer(offset))
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull ignores a position with no matching cell, such as before any state has
                // arrived.
                val cell = viewModel.flows.state.value.cells.getOrNull(position)
                cell?.data?.let {
                    xitiTracker.trackSelected(it.id)
                    TextBinder.bind(binding.count, it.orderLabel)
                }
                val listener = scrollListener

                // Keep the scroll listener only on the current page; the other pages are synced and detached
                val recycler = binding.viewPager[0] as RecyclerView
                // Posting waits until the pager has laid out, so the child for the new position is
                // present.
                recycler.post {
                    for (i in 0 until recycler.childCount) {
                        val view = recycler.getChildAt(i)
                        val manager = recycler.layoutManager
                        // The matching child gets a fresh listener; every other child jumps to the
                        // shared offset and loses the listener captured above.
                        if (manager != null && manager.getPosition(view) == position) {
                            addScrollListener(view)
                        } else {
                            view.scrollTo(
                                0,
                                scrollViewModel.scrollState.value
                            )
                            removeScrollListener(view, listener)
                        }
                    }
                }
            }
        })

        TicketTabs.attach(binding.viewPager, cellAdapter, binding.tabLayout) { _, _ -> }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted offset is applied to every NestedScrollView page; pages already at
                // that offset are skipped to avoid needless scroll calls.
                scrollViewModel.scrollState.onEach { scroll ->
                    val recycler = binding.viewPager[0] as RecyclerView
                    for (i in 0 until recycler.childCount) {
                        (recycler.getChildAt(i) as? NestedScrollView)?.apply {
                            if (scroll != scrollY) {
                                scrollTo(0, scroll)
                            }
                        }
                    }
                }.launchIn(this)
            }
        }

        TicketDetailsInit.prepare()

        val stateFlow = viewModel.flows.state.flow
        val eventFlow = viewModel.flows.events.flow

        // Collection is suspended while the view lifecycle is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            stateFlow.collect {
                TextBinder.bind(binding.date, it.date)
                TextBinder.bind(binding.name, it.name)
                // setCurrentItem runs in the update callback, after the cells are applied, and
                // without animation.
                cellAdapter.update(it.cells) { // move to the initial page once the cells are applied
                    binding.viewPager.setCurrentItem(
                        it.initialPageIndex,
                        false
                    )
                }
                // GONE rather than INVISIBLE, so the hidden loader takes no layout space.
                binding.progress.visibility = if (it.isLoaderVisible) View.VISIBLE else View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            eventFlow.collect {
                // Only OpenWebLink is handled; any other event type falls through unhandled.
                when (it) {
                    is TicketDetailsOutputEvent.OpenWebLink -> WebLinks.open(
                        requireContext(),
                        it.url
                    )
                }
            }
        }

        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        val activity = requireActivity() as TicketsActivity

        // Observing the view lifecycle calls updateHeader(false) on every resume while the view
        // exists.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                activity.updateHeader(false)
            }
        })
    }
}
