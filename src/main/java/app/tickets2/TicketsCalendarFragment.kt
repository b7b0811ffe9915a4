package app.tickets2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import analytics.AnalyticsTracker
import app.tickets.NavigationAction
import app.toolbar.model.NavigationMode
import app.ui.binding.TicketsScheduleBinding
import app.ui.text.findChildViewById
import app.ui2.ViewBindingFragment
import cells.CellAdapter
import com.galvimex.androlandgarros.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named
import org.koin.ext.getFullName
import viewmodel.StateStoreViewModel

/**
 * The tickets calendar, TicketsActivity's first screen: a strip of the days that hold tickets over
 * a pager of each day's ticket list, or a list that shows loading, an error or the empty calendar.
 * "key_show_back" in the arguments adds a back action that closes the activity.
 */
class TicketsCalendarFragment : ViewBindingFragment<TicketsScheduleBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): TicketsScheduleBinding {
        val view = inflater.inflate(R.layout.fragment_tickets_calendar, container, false)
        fun <T : View> child(id: Int): T {
            @Suppress("UNCHECKED_CAST")
            return findChildViewById(id, view) as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        return TicketsScheduleBinding(
            view as LinearLayout, child(R.id.contentContainer), child(R.id.datesRecyclerView), child(R.id.recyclerView),
            child(R.id.swipeRefreshLayout), child(R.id.toolbar), child(R.id.viewPager),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireBinding()
        // The calendar's store is declared under its state and event class names.
        val viewModel = getViewModel<StateStoreViewModel>(
            qualifier = named(
                listOf(
                    TicketsCalendarUiState::class.getFullName(),
                    NavigationAction::class.getFullName(),
                    "Store.Default.Qualifier",
                ).joinToString(""),
            ),
        )
        val tracker = get<AnalyticsTracker>()

        val showBack = requireArguments().getBoolean("key_show_back", false)
        binding.toolbar.updateState(NavigationMode.TICKETS, if (showBack) ({ requireActivity().finish() }) else null)

        val datesAdapter = CellAdapter()
        binding.datesRecyclerView.adapter = datesAdapter
        binding.datesRecyclerView.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        val loadingAdapter = CellAdapter()
        binding.recyclerView.adapter = loadingAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)

        // One page per day, each page identified by its date.
        val pagerAdapter = TicketsPagerAdapter({ date: Any? -> date as Long }, childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.viewPager.adapter = pagerAdapter
        // Swiping to a page selects its day in the strip.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                (datesAdapter.currentList.getOrNull(position)?.itemData as? TicketDateUi)?.clickHandler?.onClick()
            }
        })

        var current: TicketsCalendarUiState? = null
        binding.swipeRefreshLayout.setOnRefreshListener { current?.refresh() }

        val stateCollector = TicketStateCollector(binding.viewPager, pagerAdapter, binding, datesAdapter, loadingAdapter)
        val eventCollector = TicketEventCollector(tracker, this, Ref.ObjectRef<Any?>(), view, 0)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.store.states.flow.collect { state ->
                        current = state as TicketsCalendarUiState
                        stateCollector.emit(state)
                    }
                }
                viewModel.store.events.flow.collect(eventCollector)
            }
        }
        // Reloads the calendar each time the screen starts; on resume the tickets page is tracked
        // once the calendar has loaded, and the flag is reset on pause.
        val tracked = Ref.BooleanRef()
        viewLifecycleOwner.lifecycle.addObserver(
            TicketLifecycleObserver(viewModel, requireActivity(), TicketTask(tracked, 0, viewModel, tracker), tracked, 0),
        )
    }
}
