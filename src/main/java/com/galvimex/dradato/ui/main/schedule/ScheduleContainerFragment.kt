/*
 * Builds the schedule screen from the tournament's start and end dates held in the remote config:
 * a horizontal day list above a pager of day pages. onViewCreated picks the initial day and the
 * two days after it, then builds the pager adapter, the day list adapter and a page change
 * listener. The adapter and the listener are wired through Ref holders, so each can reach the
 * other even though one is created first. scrollPagerTo keeps the pager and the day list on the
 * same day. It also reports the page view for the chosen date.
 */
package com.galvimex.dradato.ui.main.schedule

import analytics.DateUtils
import com.galvimex.dradato.utils.DateUtils.getDateListByRange
import analytics.RemoteConfigRepository
import analytics.XitiTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.databinding.DataBindingUtil
import binding.MediaSessionBinder
import app.ui.binding.TitleBinding
import app.callbacks.LifecycleObserverAdapter
import app.auth.DeferredAction as FragmentClickAction
import com.bumptech.glide.TicketHelpers
import com.bumptech.glide.UiHelpers
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.CenterLayoutManager
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import app.core.ViewUtils
import app.di2.DefinitionLambda
import app.dispatch.PositionRunnable
import app.draws.DrawsPageChangeListener
import app.home3.EventViewModel
import app.home3.ServiceLookup
import app.feed.interaction.PollViewTracker
import java.util.Calendar
import kotlin.jvm.internal.Ref
import lookup.ViewLookup
import app.toolbar.model.NavigationMode
import app.toolbar.model.SwitchedAction
import app.schedule.DayFilterAdapter
import app.schedule.DayPagerAdapter
import app.schedule.ScheduleDispatcher
import app.schedule.ServiceProvider
import app.schedule.SpacingItemDecoration
import app.ui2.ViewBindingFragment

class ScheduleContainerFragment : ViewBindingFragment<MediaSessionBinder>() {

    val sessionLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLookup(this, 29))
    val trackerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceProvider(this, 0))

    /**
     * Reading sessionLazy in a property initializer resolves it while the fragment is being
     * constructed, not on first use.
     */
    private val firstDate = (sessionLazy.value as RemoteConfigRepository).config.dates?.startDate
    private val lastDate = (sessionLazy.value as RemoteConfigRepository).config.dates?.endDate
    /**
     * Later code treats index 0 as the first day and lastIndex as the last one, and uses each
     * entry as a Calendar time in milliseconds.
     */
    val days = getDateListByRange(firstDate, lastDate)

    /** The first and last days of the tournament, which bound the days a destination may select. */
    val minDate: Long? get() = firstDate
    val maxDate: Long? get() = lastDate

    /**
     * -1 stands for no date in this field and in the two after it.
     */
    var selectedDate = -1L
    private var nextDate = -1L
    private var followingDate = -1L

    /**
     * Looks up each required child in turn. missingId always holds the id of the lookup in
     * progress, so the exception names the first view that is absent.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MediaSessionBinder {
        val view = inflater.inflate(R.layout.schedule_container_fragment, container, false)
        val layout = view as LinearLayout
        var missingId = R.id.daysRecyclerView
        val daysRecyclerView = ViewLookup.findChildView(R.id.daysRecyclerView, view) as RecyclerView?
        if (daysRecyclerView != null) {
            missingId = R.id.emptyMessage
            val emptyMessageView = ViewLookup.findChildView(R.id.emptyMessage, view)
            if (emptyMessageView != null) {
                val emptyMessage = DataBindingUtil.bind<TitleBinding>(emptyMessageView) as TitleBinding
                missingId = R.id.toolbar
                val toolbar = ViewLookup.findChildView(R.id.toolbar, view) as RgToolbar?
                if (toolbar != null) {
                    missingId = R.id.viewPager
                    val viewPager = ViewLookup.findChildView(R.id.viewPager, view) as ViewPager?
                    if (viewPager != null) {
                        return MediaSessionBinder(layout, daysRecyclerView, emptyMessage, toolbar, viewPager)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = requireBinding()

        val viewPager = binding.viewPager
        val toolbar = binding.toolbar
        val root = binding.root
        val daysRecyclerView = binding.daysRecyclerView

        // Today when it is one of the days, else the last day once they are all past, else the first one
        selectedDate = if (days.isNotEmpty()) {
            // With days Jun 1 to Jun 3, the selected day is Jun 3 once Jun 3's timestamp has
            // passed, and Jun 1 otherwise; the loop below then overrides that choice with today
            // when today is one of the days.
            if (days[days.lastIndex] < Calendar.getInstance().timeInMillis) {
                days[days.lastIndex]
            } else {
                days[0]
            }
        } else {
            -1L
        }
        for (day in days) {
            val dayCalendar = Calendar.getInstance().apply { timeInMillis = day }
            if (DateUtils.isSameDay(Calendar.getInstance(), dayCalendar)) {
                selectedDate = day
            }
        }

        // When the selected day is today, nextDate is the day after it in the list, or -1 on the
        // last day. When the selected day is tomorrow (today is May 31 and the first day is Jun
        // 1), nextDate is the selected day itself. Otherwise it is -1. An empty list leaves
        // selectedDate at -1, which never matches today.
        nextDate = if (
            DateUtils.isSameDay(Calendar.getInstance(), Calendar.getInstance().apply { timeInMillis = selectedDate })
        ) {
            val selectedDateIndex = days.indexOf(selectedDate)
            if (selectedDateIndex < days.size - 1) {
                days[selectedDateIndex + 1]
            } else {
                -1L
            }
        } else if (
            DateUtils.isSameDay(
                Calendar.getInstance().apply { add(Calendar.DATE, 1) },
                Calendar.getInstance().apply { timeInMillis = selectedDate }
            )
        ) {
            selectedDate
        } else {
            -1L
        }

        // If nextDate has a later day in the list (nextDate Jun 2 at index 1 gives Jun 3), that
        // day is used. Otherwise, including nextDate = -1, whose index is -1, the selected day is
        // used when it is the day after tomorrow.
        followingDate = with(days.indexOf(nextDate)) {
            when {
                this in 0 until days.size - 1 -> days[this + 1]
                DateUtils.isDayAfterTomorrow(selectedDate) -> selectedDate
                else -> -1L
            }
        }

        ViewUtils.applyViewInsets(root as ViewGroup, toolbar)

        toolbar.updateState(
            NavigationMode.NONE,
            onActionClick = FragmentClickAction(this, 18)
        )

        // The second argument is the index of the day after tomorrow plus one (Jun 1 to Jun 5 with
        // today Jun 2 gives 3 + 1 = 4). Without such a day, it is the full size when every day is
        // past, 1 when there are days but no nextDate, and the full size otherwise.
        val pagerAdapter = DayPagerAdapter(
            childFragmentManager,
            days.indexOfFirst { DateUtils.isDayAfterTomorrow(it) }
                .takeIf { it >= 0 }
                ?.let { it + 1 }
                ?: when {
                    days.isNotEmpty() && days.last() < System.currentTimeMillis() -> days.size
                    days.isNotEmpty() && nextDate < 0 -> 1
                    else -> days.size
                },
            days
        )

        // Starts as a no-op listener and is replaced once the adapter it depends on exists.
        val dateSelectionListenerRef = Ref.ObjectRef<ViewPager.OnPageChangeListener>().apply {
            element = ViewPager.SimpleOnPageChangeListener()
        }

        // A placeholder adapter with no items, so the holder already has an element when the real
        // adapter's dispatcher is given it.
        val scheduleNavigationAdapterRef = Ref.ObjectRef<DayFilterAdapter>().apply {
            element = DayFilterAdapter(view.context, DefinitionLambda(6), emptyList())
        }

        // The extra list passes nextDate and followingDate, either of which may be -1.
        scheduleNavigationAdapterRef.element = DayFilterAdapter(
            view.context,
            ScheduleDispatcher(pagerAdapter, this, scheduleNavigationAdapterRef, dateSelectionListenerRef, 0),
            listOf(nextDate, followingDate)
        )

        // Created after the adapter and handed its holder, so it reads whichever adapter the
        // holder currently contains.
        dateSelectionListenerRef.element = DrawsPageChangeListener(this, scheduleNavigationAdapterRef, 1)

        // Same range as days, so adapter positions line up with pager positions.
        scheduleNavigationAdapterRef.element.setItems(getDateListByRange(firstDate, lastDate))
        // Must come before scrollPagerTo, which reads the adapter's selectedPosition.
        scheduleNavigationAdapterRef.element.selectDate(selectedDate)

        with(daysRecyclerView) {
            adapter = scheduleNavigationAdapterRef.element
            layoutManager = CenterLayoutManager(RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpacingItemDecoration(UiHelpers.d(root.context, 10f).toInt(), 0))
        }

        with(viewPager) {
            adapter = pagerAdapter
            addOnPageChangeListener(dateSelectionListenerRef.element)
        }

        scrollPagerTo(scheduleNavigationAdapterRef.element, dateSelectionListenerRef.element)

        // The tracker receives both holders rather than their current values.
        EventViewModel.collectInScope(
            TicketHelpers.k(this),
            viewLifecycleOwner,
            PollViewTracker(this, scheduleNavigationAdapterRef, dateSelectionListenerRef, null)
        )

        // The page view is reported with the selected day formatted as yyyyMMdd.
        val date = DateUtils.formatDate(selectedDate, "yyyyMMdd")
        (trackerLazy.value as XitiTracker).trackPage(date, 1, "Programme")

        // Runs once now and is also handed to an observer of the view lifecycle.
        val action = SwitchedAction(10, this, binding)
        action.invoke()

        viewLifecycleOwner.lifecycle.addObserver(LifecycleObserverAdapter(action, 6))
    }

    /** Shows the selected day: the pager and the day list move to it. */
    fun showDay(adapter: DayFilterAdapter, target: ViewPager.OnPageChangeListener) = scrollPagerTo(adapter, target)

    fun scrollPagerTo(
        scheduleNavigationAdapter: DayFilterAdapter,
        dateSelectionListener: ViewPager.OnPageChangeListener
    ) {
        // Returns early when the binding is gone, for example after the view has been destroyed.
        with(binding ?: return) {
            val newPosition = scheduleNavigationAdapter.selectedPosition

            with(viewPager) {
                // Detaching the listener while the pager moves keeps this programmatic move from
                // being reported back as a user page change.
                removeOnPageChangeListener(dateSelectionListener)
                setCurrentItem(newPosition)
                addOnPageChangeListener(dateSelectionListener)
            }

            // The day list scroll is posted rather than run inline, and is skipped when the
            // adapter has no selected position.
            if (newPosition != RecyclerView.NO_POSITION) {
                daysRecyclerView.post(PositionRunnable(newPosition, 10, this))
            }
        }
    }

}
