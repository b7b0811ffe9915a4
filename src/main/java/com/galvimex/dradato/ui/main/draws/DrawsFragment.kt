/*
 * A fragment that shows tournament draws as a row of round tabs above a pager of round pages, with
 * a drop-down list of match types. onCreate builds the view model and seeds values, and
 * onViewCreated reads both with !!, so onCreate must run first. onViewCreated wires the toolbar,
 * the filter toggle, the type list, the tabs and the pager. showResult then fills tabs and pages
 * from a RoundsResult and stores its rounds in values. onDestroyView stops the view model's
 * tracker.
 */
package com.galvimex.dradato.ui.main.draws

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ui2.ViewBindingFragment
import androidx.databinding.DataBindingUtil
import collectors.FilterStateCollector
import com.google.android.material.appbar.AppBarLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.ContentViewFlipper
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import app.ui.binding.DrawsFragmentBinding
import app.ui.binding.EmptyStateBinding
import app.draws.DrawsPageChangeListener
import app.draws.DrawsPageMarginListener
import app.draws.DrawsPagerAdapter
import draws.DrawsRoundView
import app.draws.DrawsState
import app.draws.DrawsTypeFilterAdapter
import draws.DrawsViewModel
import app.draws.ViewUpdateAction
import fragmentutil.FragmentInitializer
import app.home3.EventViewModel
import app.callbacks.LifecycleObserverAdapter
import app.dradato.listeners.ClickDispatchListener
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import matches.ChatItem
import app.toolbar.model.NavigationMode
import roundactions.RoundViewAction
import rounds.RoundsResult
import tabs.TabClickAction
import toolbaractions.ToolbarAction
import viewext.FilterItemClickAction
import app.core.ViewUtils
import androidx.viewbinding.ViewBindings
import io.reactivex.internal.disposables.DisposableHelper

class DrawsFragment : ViewBindingFragment<DrawsFragmentBinding>() {

    var viewModel: DrawsViewModel? = null

    /**
     * Set in onCreate. A selectedPosition of -1 means no round has been chosen, and showResult then
     * opens the last round.
     */
    lateinit var values: DrawsState

    var hasPendingUpdate = false

    val lazyDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentInitializer(this, 11))

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DrawsFragmentBinding {
        val view = inflater.inflate(R.layout.draws_fragment, container, false)
        // missingId always names the view currently being looked up, so the single throw at the
        // end reports the first absent one. For example, if contentFlipper is missing, missingId
        // is R.id.contentFlipper when the throw is reached.
        var missingId = R.id.appBarLayout
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBarLayout) != null) {
            missingId = R.id.contentFlipper
            val contentFlipper = ViewBindings.findChildViewById<ContentViewFlipper>(view, R.id.contentFlipper)
            if (contentFlipper != null) {
                missingId = R.id.drawsRoundTabLayout
                val drawsRoundTabLayout = ViewBindings.findChildViewById<DrawsRoundTabLayout>(view, R.id.drawsRoundTabLayout)
                if (drawsRoundTabLayout != null) {
                    missingId = R.id.filter
                    val filter = ViewBindings.findChildViewById<DrawsFilterView>(view, R.id.filter)
                    if (filter != null) {
                        missingId = R.id.filtersContainer
                        val filtersContainer = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.filtersContainer)
                        if (filtersContainer != null) {
                            missingId = R.id.filtersRecyclerView
                            val filtersRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.filtersRecyclerView)
                            if (filtersRecyclerView != null) {
                                missingId = R.id.item_no_data
                                val itemNoDataView = ViewBindings.findChildViewById<View>(view, R.id.item_no_data)
                                if (itemNoDataView != null) {
                                    // The empty-state block is bound with data binding rather than
                                    // kept as a plain view, and !! throws if binding returns null.
                                    val itemNoData = DataBindingUtil.bind<EmptyStateBinding>(itemNoDataView)!!
                                    // The cast assumes the layout's root is a LinearLayoutCompat;
                                    // any other root fails here with a ClassCastException.
                                    val root = view as LinearLayoutCompat
                                    missingId = R.id.toolbar
                                    val toolbar = ViewBindings.findChildViewById<RgToolbar>(view, R.id.toolbar)
                                    if (toolbar != null) {
                                        missingId = R.id.viewPager
                                        val viewPager = ViewBindings.findChildViewById<ViewPager>(view, R.id.viewPager)
                                        if (viewPager != null) {
                                            return DrawsFragmentBinding(
                                                root,
                                                contentFlipper,
                                                drawsRoundTabLayout,
                                                filter,
                                                filtersContainer,
                                                filtersRecyclerView,
                                                itemNoData,
                                                toolbar,
                                                viewPager
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model's constructor is expected to assign [viewModel].
        DrawsViewModel(this)
        // !! fails here, before values is built, if the constructor left viewModel unset.
        val viewModel = viewModel!!
        // Rounds start empty and pageMargin at 0 until a result arrives.
        values = DrawsState(
            matchType = viewModel.matchType,
            pageMargin = 0,
            selectedPosition = -1,
            rounds = emptyList()
        )
    }

    override fun onDestroyView() {
        // The disposable is disposed only when present, but the tracker is marked inactive in
        // either case, and both happen before the view is torn down by super.
        viewModel?.let {
            val tracker = it.tracker
            val disposable = tracker.disposable
            if (disposable != null) {
                DisposableHelper.dispose(disposable)
            }
            tracker.active = false
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new lazy is made on every view creation and handed only to the ViewUpdateAction below.
        val viewLazyDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentInitializer(this, 10))
        val viewModel = viewModel!!
        binding.run {
            ViewUtils.applyViewInsets(root, toolbar)
            root.addOnLayoutChangeListener(DrawsPageMarginListener(this, this@DrawsFragment))
            toolbar.updateState(NavigationMode.NONE, onNavigationClick = ToolbarAction(0))
            // Starting deselected gives the label its light text appearance and a deselected
            // arrow.
            filter.isSelected = false
            filter.setOnClickListener(ClickDispatchListener(this, this@DrawsFragment))
            val matchTypes = MatchTypesEnum.tableTypes
            val typeFilterAdapter = DrawsTypeFilterAdapter(
                matchTypes,
                viewModel.matchType,
                FilterItemClickAction(this@DrawsFragment, 1, this, viewModel)
            )
            filtersRecyclerView.run {
                layoutManager = LinearLayoutManager(view.context)
                adapter = typeFilterAdapter
            }
            // If the current match type is not in the adapter's items, indexOf gives -1 and the
            // list scrolls to position 0.
            bindFilter(this, typeFilterAdapter.itemsView.indexOf(viewModel.matchType), viewModel.matchType)
            // Must be assigned before any tab is tapped, because itemClickListener is lateinit and
            // reading it unset throws.
            drawsRoundTabLayout.itemClickListener = TabClickAction(this, 28)
            val adapter = DrawsPagerAdapter(this@DrawsFragment)
            viewPager.adapter = adapter
            // showResult clears all page change listeners, so this one lasts only until the first
            // result is shown.
            viewPager.addOnPageChangeListener(DrawsPageChangeListener(this@DrawsFragment, this, 0))
            // A result already held by the view model is shown straight away rather than waiting
            // for the next update.
            viewModel.result?.let(::showResult)
            EventViewModel.collectInScope(
                com.bumptech.glide.TicketHelpers.k(this@DrawsFragment),
                viewLifecycleOwner,
                FilterStateCollector(this, typeFilterAdapter, null, 4)
            )
            itemNoData.messageView.run {
                setText(R.string.content_availability_rankings)
                setTextColor(com.bumptech.glide.UiHelpers.f(R.attr.no_content_color, view.context))
            }
            // The action runs once now and is then registered with the view lifecycle through the
            // observer adapter.
            val updateAction = ViewUpdateAction(this, this@DrawsFragment, viewModel, viewLazyDependency, 0)
            updateAction.invoke()
            viewLifecycleOwner.lifecycle.addObserver(LifecycleObserverAdapter(updateAction, 4))
        }
    }

    /**
     * Returns without calling action when there is no binding. Every pager child is cast to
     * DrawsRoundView, so any other child type would throw.
     */
    fun forEachRoundView(action: (Int, DrawsRoundView) -> Unit) {
        val binding = bindingOrNull ?: return
        val pages: ViewGroup = binding.viewPager
        for (index in 0 until pages.childCount) {
            action(index, pages.getChildAt(index) as DrawsRoundView)
        }
    }

    fun showResult(result: RoundsResult) {
        // Returns without doing anything when the view is gone or the pager has no
        // DrawsPagerAdapter.
        val binding = bindingOrNull ?: return
        binding.run {
            val viewPagerAdapter = viewPager.adapter as DrawsPagerAdapter? ?: return
            val rounds = result.rounds()
            values.rounds = result.rounds()
            // With no round chosen yet, the last round opens: selectedPosition -1 and a roundCount
            // of 7 give index 6.
            val selectedRound = if (values.selectedPosition == -1) result.roundCount() - 1 else values.selectedPosition

            // An empty rounds list hides the tabs and flips to the empty-state child.
            showContent(this, rounds.isNotEmpty())
            drawsRoundTabLayout.setRounds(rounds)
            // The adapter is detached before its rounds change and attached again afterwards, so
            // the pager builds its pages from the new list.
            viewPager.adapter = null
            viewPagerAdapter.apply {
                this.rounds = result.rounds().toList()
                notifyDataSetChanged()
            }
            viewPager.adapter = viewPagerAdapter
            // A limit equal to the round count keeps that many pages alive on each side of the
            // current one, so all pages stay attached for forEachRoundView.
            viewPager.offscreenPageLimit = viewPagerAdapter.rounds.size
            viewPager.currentItem = selectedRound
            // All page change listeners are removed here, and the posted runnable runs on a later
            // main-thread pass, after the new adapter and current item are set.
            viewPager.clearOnPageChangeListeners()
            viewPager.post(
                com.google.android.datatransport.runtime.scheduling.jobscheduling.DrawsPageListenerAttacher(
                    this,
                    selectedRound,
                    rounds,
                    this@DrawsFragment,
                    3
                )
            )
            forEachRoundView(RoundViewAction(3))
        }
    }

    companion object {

        fun bindFilter(binding: DrawsFragmentBinding, selectedIndex: Int, matchType: ChatItem) = binding.run {
            // Shows the match type's label text on the filter view.
            filter.setSelectedFilter(root.context.getString(matchType.labelId))
            // Scrolls one position past the selected index, so an index of 2 scrolls to position
            // 3.
            filtersRecyclerView.scrollToPosition(selectedIndex + 1)
        }

        fun showContent(binding: DrawsFragmentBinding, hasTabs: Boolean) = binding.run {
            // Showing content always collapses the type list and deselects the filter.
            filter.isSelected = false
            filtersRecyclerView.visibility = View.GONE
            drawsRoundTabLayout.visibility = if (hasTabs) View.VISIBLE else View.GONE
            if (hasTabs) {
                // Child 2 holds the content and child 1 the empty state; child 2 is assigned only
                // when it is not already showing.
                if (contentFlipper.displayedChild != 2) {
                    contentFlipper.displayedChild = 2
                }
            } else {
                contentFlipper.displayedChild = 1
            }
        }
    }
}
