/*
 * Shows a ticket calendar: a horizontal strip of day cells, a pager of per-date child fragments,
 * and a pull-to-refresh list for loading, empty or error states, all driven by one view model
 * store. onViewCreated wires the views, then two coroutines collect the store's state flow, which
 * switches between the content layout and the state layout, and its events flow, which handles
 * tracking, the website, ticket import and logout. Swiping the pager calls onClicked on the
 * matching day cell, and the store's next state moves the strip's selection. A lifecycle observer
 * refreshes on each start, updates the header and tracks on resume, and clears the tracking flag
 * on pause.
 */
package com.galvimex.dradato.ui.tickets.calendar.ui

import adapter.CellAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import binding.TicketsCalendarBinding
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.coreui.fragment.BindingFragment as BaseViewBindingFragment
import com.galvimex.dradato.ui.account.AccountActivity
import com.galvimex.dradato.ui.tickets.TicketsActivity
import com.galvimex.dradato.ui.tickets.openTicketImport
import com.galvimex.dradato.ui.tickets.calendar.feature.TicketsCalendarOutputEvent
import com.galvimex.dradato.ui.views.CenterLayoutManager
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import common.LoginSnackBarHelper
import common.XitiTracker
import com.galvimex.kotlin.extensions.withArguments
import kotlinx.coroutines.flow.collect
import org.koin.core.component.get
import utils.BrowserUtils
import utils.defaultLayoutManager
import utils.getGabaViewModel
import utils.onViewPagerInit
import utils.registerForRecyclerViewAdapter
import utils.setUpUiRefresh
import utils.setup

class TicketsCalendarFragment : BaseViewBindingFragment<TicketsCalendarBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): TicketsCalendarBinding = TicketsCalendarBinding.inflate(inflater, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireViewBinding()) {
            val viewModel = getGabaViewModel<TicketsCalendarUiState, TicketsCalendarOutputEvent>()
            val xitiTracker = get<XitiTracker>()

            // Tracks the screen once per resume, as soon as the state is known
            var isTracked = false
            // isTracked is set only when a result can be reported. Content reports whether it has
            // dates, and a State that is not loading reports false. While loading, nothing is
            // recorded, so the call made from onResume can try again.
            val tryToTrackAfterResumeOrRestore: () -> Unit = {
                if (!isTracked) {
                    when (val viewState = viewModel.store.state.value.state) {
                        is TicketCalendarContentUiState.Content -> {
                            isTracked = true
                            xitiTracker.trackTickets(viewState.dates.isNotEmpty())
                        }

                        is TicketCalendarContentUiState.State -> {
                            if (!viewState.isLoading) {
                                isTracked = true
                                xitiTracker.trackTickets(false)
                            }
                        }
                    }
                }
            }

            // A missing or false argument leaves backListener null. When the argument is true,
            // navigation finishes the hosting activity rather than popping a back stack.
            val isShowBack = requireArguments().getBoolean(KEY_SHOW_BACK, false)
            val toolbar = toolbar
            val backListener: (() -> Unit)? = if (isShowBack) {
                {
                    requireActivity().finish()
                }
            } else {
                null
            }
            // The third argument is passed by position as an empty lambda.
            toolbar.setup(
                navigation = RgToolbar.Type.TICKETS,
                onNavigationListener = backListener,
                {},
            )

            val daysRecyclerAdapter = CellAdapter()
            with(daysRecyclerView) {
                setup(
                    adapter = daysRecyclerAdapter,
                    layoutManager = CenterLayoutManager(view.context, RecyclerView.HORIZONTAL, false),
                )
            }
            val stateRecyclerAdapter = CellAdapter()
            val stateRecyclerView = stateRecyclerView
            stateRecyclerView.setup(
                stateRecyclerAdapter,
                defaultLayoutManager(stateRecyclerView.context),
                false,
            )
            with(stateSwipeRefreshLayout) {
                // Reads colorAccent from the theme and falls back to black if it cannot be
                // resolved. The TypedArray is recycled once the colour has been read. Passing the
                // same colour three times gives the spinner a single colour.
                val attributes = context.obtainStyledAttributes(
                    intArrayOf(R.attr.colorAccent),
                )
                val rgColor = attributes.getColor(0, Color.BLACK)
                attributes.recycle()
                setColorSchemeColors(rgColor, rgColor, rgColor)
                // A pull-to-refresh calls onRefresh on whatever state snapshot is current at that
                // moment, not on the one captured at setup.
                setOnRefreshListener {
                    viewModel.store.state.value.onRefresh()
                }
            }

            with(contentViewPager) {
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // Page positions are taken to match day cell indexes, so swiping to page 2
                        // calls onClicked on the third cell. getOrNull and the safe cast skip
                        // positions past the list and cells that are not TicketDateCell.
                        val item = daysRecyclerAdapter.currentList.getOrNull(position)
                        (item as? TicketDateCell)?.data?.onClicked()
                    }
                })
            }
            // The adapter is bound to the view lifecycle and is seeded with any dates already in
            // the store, so the pager has pages before the first emission is collected.
            val fragmentsAdapter =
                TicketsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            (viewModel.store.state.value.state as? TicketCalendarContentUiState.Content)?.let {
                fragmentsAdapter.submitList(it.dates)
            }

            // This immediate attempt covers a state that is already loaded when the view is
            // created.
            tryToTrackAfterResumeOrRestore()
            // Holding the dialog lets a repeated LogoutUser event dismiss the old dialog instead
            // of stacking a second one.
            var currentDialog: AlertDialog? = null
            contentViewPager.registerForRecyclerViewAdapter(fragmentsAdapter)
            onViewPagerInit()
            with(viewLifecycleOwner.lifecycleScope) {
                // launchWhenStarted suspends collection while the view lifecycle is below STARTED,
                // so views are only touched while visible.
                launchWhenStarted {
                    viewModel.store.state.flow.collect {
                        when (val state = it.state) {
                            is TicketCalendarContentUiState.Content -> {
                                daysRecyclerView.visibility = View.VISIBLE
                                // The old selection is read before setUpUiRefresh replaces the
                                // list, so the callback can compare old and new. For example,
                                // moving from 0 to 3 scrolls the strip to 3, while equal indexes
                                // or no selection (-1) cause no scroll.
                                val currentSelectedPosition =
                                    daysRecyclerAdapter.currentList.indexOfFirst {
                                        it is TicketDateCell && it.data.isSelected
                                    }
                                val newSelectedPosition =
                                    state.tabs.indexOfFirst { it.data.isSelected }
                                daysRecyclerView.setUpUiRefresh(
                                    adapter = daysRecyclerAdapter,
                                    newList = state.tabs,
                                    callback = {
                                        if (newSelectedPosition != -1) {
                                            // The scroll is posted so it runs after the new list
                                            // has been laid out.
                                            daysRecyclerView.post {
                                                if (currentSelectedPosition != newSelectedPosition) {
                                                    daysRecyclerView.smoothScrollToPosition(
                                                        newSelectedPosition,
                                                    )
                                                }
                                            }
                                        }
                                    },
                                )
                                // The pager gets the same dates as the strip, which keeps page
                                // index and cell index aligned for onPageSelected.
                                fragmentsAdapter.submitList(state.dates)
                                if (contentViewPager.currentItem != newSelectedPosition) {
                                    // The pager jumps without animation, and the resulting
                                    // onPageSelected calls onClicked on the cell that is already
                                    // selected.
                                    contentViewPager.setCurrentItem(newSelectedPosition, false)
                                }
                                stateSwipeRefreshLayout.visibility = View.GONE
                            }

                            is TicketCalendarContentUiState.State -> {
                                daysRecyclerView.visibility = View.GONE
                                stateRecyclerView.setUpUiRefresh(
                                    adapter = stateRecyclerAdapter,
                                    refreshLayout = stateSwipeRefreshLayout,
                                    refreshing = it.isRefreshing,
                                    newList = state.stateCells,
                                )
                                stateSwipeRefreshLayout.visibility = View.VISIBLE
                            }
                        }
                        // The pager's visibility is derived from the refresh layout, so the pager
                        // and the state list are never shown together.
                        contentViewPager.visibility =
                            if (stateSwipeRefreshLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    }
                }

                launchWhenStarted {
                    viewModel.store.events.flow.collect {
                        when (it) {
                            is TicketsCalendarOutputEvent.TrackTickets -> {
                                xitiTracker.trackTickets(it.withTickets)
                            }

                            is TicketsCalendarOutputEvent.OpenWebsite -> {
                                xitiTracker.trackOpenWebsite()
                                BrowserUtils.openWebSiteTickets(requireContext(), it.url)
                            }

                            is TicketsCalendarOutputEvent.ImportTickets -> {
                                // The cast assumes the fragment is hosted by TicketsActivity; the
                                // same assumption is made for the header below.
                                xitiTracker.trackImportTickets(it.withTickets)
                                (requireActivity() as TicketsActivity).openTicketImport()
                            }

                            is TicketsCalendarOutputEvent.LogoutUser -> {
                                currentDialog?.dismiss()
                                // Both the OK button, which calls cancel, and a back press or
                                // outside tap reach the cancel listener. That listener finishes
                                // this activity and starts AccountActivity in the mode chosen by
                                // LoginSnackBarHelper.
                                currentDialog = AlertDialog.Builder(view.context)
                                    .setMessage(R.string.tickets_auth_error)
                                    .setOnCancelListener {
                                        requireActivity().finish()
                                        val intent = AccountActivity.getIntent(
                                            view.context,
                                            LoginSnackBarHelper.getAccountActivityMode(),
                                        )
                                        startActivity(intent)
                                    }
                                    .setPositiveButton(
                                        android.R.string.ok,
                                    ) { dialog, _ ->
                                        dialog.cancel()
                                    }.create()
                                currentDialog?.show()
                            }
                        }
                    }
                }
            }

            // The activity is resolved once here, so the observer reuses it on every resume.
            val activity = requireActivity() as TicketsActivity
            with(viewLifecycleOwner.lifecycle) {
                addObserver(object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) {
                        // Every time the view reaches STARTED, including on return from the
                        // background, the current state is asked to refresh.
                        viewModel.store.state.value.onRefresh()
                    }

                    override fun onResume(owner: LifecycleOwner) {
                        activity.updateHeader(true)
                        // A screen that is still loading at creation is tracked on resume once it
                        // has loaded, and is tracked again after each pause.
                        tryToTrackAfterResumeOrRestore()
                    }

                    override fun onPause(owner: LifecycleOwner) {
                        // Clearing the flag lets the next resume track the screen once more.
                        isTracked = false
                    }
                })
            }
        }
    }

    companion object {

        private const val KEY_SHOW_BACK = "key_show_back"

        /**
         * Storing showBack in the arguments keeps it across fragment recreation, which is where
         * onViewCreated reads it from.
         */
        fun newInstance(showBack: Boolean): TicketsCalendarFragment =
            TicketsCalendarFragment().withArguments {
                putBoolean(KEY_SHOW_BACK, showBack)
            }
    }
}
