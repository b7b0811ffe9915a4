/*
 * Shows one round of a bracket table as a vertical list of matches, as one page of a parent
 * TableFragment that pages between rounds. The page the user drags sends its scroll deltas to the
 * parent, which can drive the other pages through onScrollBy and onScrollStop. A TableDecoration
 * adds top padding that depends on this page's distance from the parent's current page.
 * onTableUpdate animates that padding and the list's scroll offset at the same time.
 */
package com.galvimex.dradato.ui.main.tables

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.kotlin.extensions.withArguments
import com.galvimex.dradato.R
import com.galvimex.dradato.models.table.Round
import com.galvimex.dradato.ui.base.BaseRecyclerFragment
import com.galvimex.dradato.ui.main.matches.enums.MatchStatusEnum
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum
import com.galvimex.dradato.ui.views.decoration.TableDecoration
import com.galvimex.dradato.utils.NavigationUtils
import com.galvimex.dradato.utils.XitiTracker
import kotlin.math.pow

class TableRoundFragment : BaseRecyclerFragment() {

    private val matchesType: String? by lazy { arguments?.getString(MATCHES_TYPE_EXTRA) }
    private val round: Round? by lazy { arguments?.getParcelable<Round>(ROUND_EXTRA) }
    /**
     * Falls back to page 0 when no arguments were set.
     */
    private val position: Int by lazy { arguments?.getInt(POSITION_EXTRA) ?: 0 }
    private val isLastRound: Boolean by lazy { arguments?.getBoolean(IS_LAST_ROUND) ?: false }
    /**
     * Casts parentFragment to TableFragment, so hosting this fragment under any other parent
     * throws ClassCastException on first access.
     */
    private val selectedFilter by lazy { (parentFragment as TableFragment).selectedFilter }

    private val parent: TableFragment by lazy { parentFragment as TableFragment }
    private val singleTypeMatches by lazy { MatchTypesEnum.isSingleType(matchesType) }
    private val pageMargin by lazy { (parentFragment as TableFragment).pageMargin }

    private var animator: ValueAnimator? = null
    private var adapter: TableAdapter? = null

    override fun getLayoutId() = R.layout.fragment_table_round

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lp = view.findViewById<View>(R.id.background).layoutParams as FrameLayout.LayoutParams
        // Every round except the last gets the extra m4 gap on its end side, on top of the shared
        // page margin.
        lp.marginEnd = pageMargin + if (!isLastRound) resources.getDimensionPixelSize(R.dimen.m4) else 0

        val context = view.context
        // Needs the adapter from setupRecyclerView to exist already; if it is still null, the
        // matches are skipped without error.
        setMatches(context)

        view.tag = position
        adapter?.setItemClickListener { context, _, position ->
            val item = adapter?.getItem(position) as MatchItem
            // Only finished, live and interrupted matches open the details screen; clicks on
            // matches with any other status do nothing.
            when (item.match.status) {
                MatchStatusEnum.FINISHED.code,
                MatchStatusEnum.LIVE.code,
                MatchStatusEnum.INTERRUPTED.code -> {
                    context.startActivity(NavigationUtils.getMatchDetailsIntent(
                            context,
                            item.match.matchId,
                            R.id.id_menu_table,
                            arrayListOf(XitiTracker.CHAPTER_TABLE, XitiTracker.CHAPTER_DETAILS)))
                }
            }
        }

    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
        // Each call builds a new adapter, replacing the one set earlier.
        adapter = TableAdapter(position, isLastRound, pageMargin)
        recyclerView.adapter = adapter
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Only the page the parent has marked as scrolling forwards its deltas. This keeps the
            // scrollBy calls made on the other pages from being sent back to the parent.
            if (position == parent.scrollingPage) {
                parent.onTableScroll(position, dx, dy)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                // A drag starting on a different page first stops the scroll already running
                // across pages, then claims scrollingPage for this page.
                RecyclerView.SCROLL_STATE_DRAGGING -> if (parent.scrollingPage != position) {
                    parent.onTableScrollStop()
                    parent.scrollingPage = position
                }
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Going idle releases ownership, so the next drag on any page can claim it.
                    parent.scrollingPage = RecyclerView.NO_POSITION
                }
            }
        }
    }

    fun onScrollBy(dx: Int, dy: Int) {
        recyclerView?.scrollBy(dx, dy)
    }

    fun onScrollStop() {
        recyclerView?.stopScroll()
    }

    fun onBackgroundChange(isSelected: Boolean) {
        if (isSelected) view?.findViewById<View>(R.id.background)?.visibility = View.VISIBLE
        else view?.findViewById<View>(R.id.background)?.visibility = View.INVISIBLE
    }

    private fun setMatches(context: Context) {
        round?.matches?.let { matches ->
            adapter?.addItems(matches.map { MatchItem(it) })
        }
        // Height comes from the parent's selected filter, while the decoration's singleTypeMatches
        // comes from this page's own matches type.
        val matchHeight = if (MatchTypesEnum.isSingleType(selectedFilter))
            resources.getDimensionPixelSize(R.dimen.default_table_match_view_height)
        else
            resources.getDimensionPixelSize(R.dimen.default_table_match_view_height_double)

        val paddingTop = calculatePadding(position - parent.currentPage, context.resources
                .getDimensionPixelSize(R.dimen.default_table_decorator_padding), matchHeight)
        // Inserted at index 0 because animateTable reads index 0 as this TableDecoration and
        // replaces it there.
        recyclerView?.addItemDecoration(TableDecoration(ContextCompat.getColor(context, R.color.app_gray), paddingTop, singleTypeMatches = singleTypeMatches, pageMargin = pageMargin), 0)

        showContent()
    }

    fun onTableUpdate(resultOffset: Int) {
        // Both animations start together and share ANIMATION_DURATION.
        animateTable()
        scrollTable(resultOffset)
    }

    private fun animateTable() {
        val matchHeight = if (MatchTypesEnum.isSingleType(selectedFilter)) {
            context!!.resources.getDimensionPixelSize(R.dimen.default_table_match_view_height)
        } else {
            context!!.resources.getDimensionPixelSize(R.dimen.default_table_match_view_height_double)
        }
        val recyclerDecor = recyclerView?.getItemDecorationAt(0) as TableDecoration
        val fromPadding = recyclerDecor.padding
        val toPadding = calculatePadding(position - parent.currentPage, context!!.resources.getDimensionPixelOffset(R.dimen.default_table_decorator_padding), matchHeight)

        // Cancels any padding animation still running so two animators don't swap the decoration
        // on the same frames.
        animator?.cancel()
        animator = ValueAnimator.ofInt(fromPadding, toPadding).setDuration(ANIMATION_DURATION)
        animator!!.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Int
            // The padding is changed by replacing the decoration on each frame, always at index 0.
            recyclerView!!.removeItemDecorationAt(0)
            recyclerView!!.addItemDecoration(TableDecoration(ContextCompat.getColor(recyclerView.context, R.color.app_gray), animatedValue, !isLastRound, singleTypeMatches, pageMargin))
        }
        animator!!.start()
    }

    private fun scrollTable(resultOffset: Int) {
        // Animates from the current vertical offset to resultOffset. Each frame pins item 0 at the
        // negative offset instead of scrolling by a delta.
        val animator = ValueAnimator.ofInt(recyclerView!!.computeVerticalScrollOffset(), resultOffset).setDuration(ANIMATION_DURATION)
        animator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Int
            (recyclerView!!.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(0, -animatedValue)
        }
        animator.start()
    }

    /**
     * Halves or doubles the current offset, e.g. 400 becomes 200 when reduce is true and 800
     * otherwise; the Double result is truncated.
     */
    fun getResultScrollOffset(reduce: Boolean) =
            if (reduce) (recyclerView!!.computeVerticalScrollOffset() * 0.5).toInt()
            else recyclerView!!.computeVerticalScrollOffset() * 2


    /**
     * value is this page's distance from the current page. With defaultPadding 10 and viewHeight
     * 100: -1 gives -((100-20)/4) = -20; 0 gives 10; 2 gives 4*10 + 3*0.5*100 = 190. Distances
     * below -1 give 0.
     */
    private fun calculatePadding(value: Int, defaultPadding: Int, viewHeight: Int): Int {
        return when {
            value == -1 -> -((viewHeight - 2 * defaultPadding) / 4).toInt()
            value >= 0 -> ((2.0.pow(value.toDouble()).toInt()) * defaultPadding + (2.0.pow(value.toDouble()).toInt() - 1) * 0.5 * viewHeight.toFloat()).toInt()
            // otherwise return 0
            else -> 0
        }
    }

    /**
     * Cancelling and dropping listeners here matters because the update listener dereferences
     * recyclerView with !!, which would fail once the view is gone.
     */
    override fun onDestroyView() {
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        super.onDestroyView()
    }

    companion object {
        private const val MATCHES_TYPE_EXTRA = "MATCHES_TYPE_EXTRA"
        private const val ROUND_EXTRA = "ROUND_EXTRA"
        private const val POSITION_EXTRA = "POSITION_EXTRA"
        private const val PAGE_MARGIN_EXTRA = "PAGE_MARGIN_EXTRA"
        private const val IS_LAST_ROUND = "IS_LAST_ROUND"

        private const val ANIMATION_DURATION = 300L

        /**
         * Packs every value into the arguments bundle so the lazy properties above can read them
         * back after the fragment is recreated.
         */
        fun newInstance(position: Int, round: Round, matchesType: String, pageMargin: Int, isLastRound: Boolean) =
                TableRoundFragment().withArguments {
                    putInt(POSITION_EXTRA, position)
                    putParcelable(ROUND_EXTRA, round)
                    putString(MATCHES_TYPE_EXTRA, matchesType)
                    putInt(PAGE_MARGIN_EXTRA, pageMargin)
                    putBoolean(IS_LAST_ROUND, isLastRound)
                }
    }
}
