package com.galvimex.dradato.ui.main.matchdetails

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.galvimex.dradato.R
import com.galvimex.dradato.models.matches.Match
import com.galvimex.dradato.ui.base.adapter.BaseBindingAdapter
import com.galvimex.dradato.ui.main.matches.enums.MatchStatusEnum
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum.Companion.isSingleType

class MatchDetailsAdapter : BaseBindingAdapter() {

    private var data = mutableListOf<Any>()

    override fun getItemCount(): Int {
        return data.size
    }

    // An empty list yields a placeholder item so the "no data" row can still be bound
    fun getItem(position: Int): Any {
        return if (data.isEmpty()) Any() else data[position]
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when {
            // An empty list is checked before any type test, because getItem then returns a bare
            // Any that matches no other branch.
            data.isEmpty() -> TYPE_NO_DATA
            // Live, interrupted and to-finish matches all share the live layouts; every other
            // status falls to the results layouts.
            item is Match ->
                if (item.status == MatchStatusEnum.LIVE.code ||
                    item.status == MatchStatusEnum.INTERRUPTED.code ||
                    item.status == MatchStatusEnum.TO_FINISH.code) {
                    // For a Match the singles or doubles choice reads item.type, while the detail
                    // items below read matchType.
                    if (isSingleType(item.type))
                        TYPE_MATCH_SINGLE_LIVE
                    else
                        TYPE_MATCH_DOUBLE_LIVE
                } else when {
                    isSingleType(item.type) -> TYPE_MATCH_SINGLE_RESULTS
                    else -> TYPE_MATCH_DOUBLE_RESULTS
                }
                        // Branches run in order and each detail type is split into a singles and a
                        // doubles view type by matchType.
                        item is MatchDetailsServices && isSingleType(item.matchType) -> TYPE_SERVICES
                        item is MatchDetailsServices && !isSingleType(item.matchType) -> TYPE_SERVICES_DOUBLE
                        // typePoints selects the section: 1 is break points, 2 is return points, 3
                        // is won points and 4 is net points. Any other value matches no branch and
                        // ends as TYPE_NO_DATA.
                        item is MatchDetailsPoints && item.typePoints == 1 && isSingleType(item.matchType) -> {
                            TYPE_BREAK_POINTS
                        }
                        item is MatchDetailsPoints && item.typePoints == 1 && !isSingleType(item.matchType) -> {
                            TYPE_BREAK_POINTS_DOUBLE
                        }
                        item is MatchDetailsPoints && item.typePoints == 2 && isSingleType(item.matchType) -> {
                            TYPE_RETURN_POINTS
                        }
                        item is MatchDetailsPoints && item.typePoints == 2 && !isSingleType(item.matchType) -> {
                            TYPE_RETURN_POINTS_DOUBLE
                        }
                        item is MatchDetailsPoints && item.typePoints == 3 && isSingleType(item.matchType) -> {
                            TYPE_WON_POINTS
                        }
                        item is MatchDetailsPoints && item.typePoints == 3 && !isSingleType(item.matchType) -> {
                            TYPE_WON_POINTS_DOUBLE
                        }
                        item is MatchDetailsUnforcedErrors && isSingleType(item.matchType) -> {
                            TYPE_UNFORCED_ERRORS
                        }
                        item is MatchDetailsUnforcedErrors && !isSingleType(item.matchType) -> {
                            TYPE_UNFORCED_ERRORS_DOUBLE
                        }
                        item is MatchDetailsWinners && isSingleType(item.matchType) -> {
                            TYPE_WINNERS
                        }
                        item is MatchDetailsWinners && !isSingleType(item.matchType) -> {
                            TYPE_WINNERS_DOUBLE
                        }
                        // Net points have no doubles view type; NetPointsPagerAdapter picks the
                        // singles or doubles view per page instead.
                        item is MatchDetailsPoints && item.typePoints == 4 -> TYPE_NET_POINTS
                        item is MatchDetailsWonBall && isSingleType(item.matchType) -> {
                            TYPE_WON_BALL
                        }
                        item is MatchDetailsWonBall && !isSingleType(item.matchType) -> {
                            TYPE_WON_BALL_DOUBLE
                        }
            item is MatchDetailsArea -> TYPE_AREA
            item is MatchDetailsInfosysLogo -> TYPE_INFOSYS_LOGO
            else -> TYPE_NO_DATA
        }
    }

    /**
     * Each type from getItemViewType needs a case here, since an unmatched viewType throws
     * IllegalArgumentException.
     */
    override fun getLayoutResId(viewType: Int): Int {
        return when (viewType) {
            TYPE_MATCH_SINGLE_RESULTS -> R.layout.item_match_result
            TYPE_MATCH_DOUBLE_RESULTS -> R.layout.item_match_result_double
            TYPE_MATCH_SINGLE_LIVE -> R.layout.item_match_live
            TYPE_MATCH_DOUBLE_LIVE -> R.layout.item_match_live_double
            TYPE_SERVICES -> R.layout.item_match_details_services
            TYPE_SERVICES_DOUBLE -> R.layout.item_match_details_services_double
            // Break, return and won points share one layout, and so do their doubles counterparts.
            TYPE_BREAK_POINTS,
            TYPE_RETURN_POINTS,
            TYPE_WON_POINTS -> R.layout.item_match_details_points
            TYPE_BREAK_POINTS_DOUBLE,
            TYPE_RETURN_POINTS_DOUBLE,
            TYPE_WON_POINTS_DOUBLE -> R.layout.item_match_details_points_double
            TYPE_UNFORCED_ERRORS -> R.layout.item_match_details_unforced_errors
            TYPE_UNFORCED_ERRORS_DOUBLE -> R.layout.item_match_details_unforced_errors_double
            TYPE_WINNERS -> R.layout.item_match_details_winners
            TYPE_WINNERS_DOUBLE -> R.layout.item_match_details_winners_double
            TYPE_NET_POINTS -> R.layout.item_match_details_net_points_pager
            TYPE_WON_BALL -> R.layout.item_match_details_won_ball_pager
            TYPE_WON_BALL_DOUBLE -> R.layout.item_match_details_won_ball_pager_double
            TYPE_AREA -> R.layout.item_match_details_area_pager
            TYPE_INFOSYS_LOGO -> R.layout.item_infosys_logo
            TYPE_NO_DATA -> R.layout.item_no_data
            else -> throw IllegalArgumentException("Unknown type $viewType")
        }
    }

    /**
     * Each page picks its view from its own item's matchType, so one pager can mix singles and
     * doubles pages.
     */
    class NetPointsPagerAdapter(val context: Context) :
        BasePagerAdapter<MatchDetailsPoints>() {
        override fun createView(container: ViewGroup, position: Int): View {
            val item = getDataItem(position)

            val view = if (isSingleType(item.matchType)) {
                PointsNetView(container.context).apply {
                    setData(item, position)
                }
            } else {
                PointsNetViewDouble(container.context).apply {
                    setData(item, position)
                }
            }
            // Views are keyed by page position, so a view created later for the same position
            // replaces the earlier one.
            mViewsHolderMap[position] = view

            return view
        }
    }

    /**
     * The page data here is typed MatchDetailsPoints, not MatchDetailsWonBall.
     */
    class WonBallPagerAdapter(val context: Context) :
        BasePagerAdapter<MatchDetailsPoints>() {
        override fun createView(container: ViewGroup, position: Int): View {
            val item = getDataItem(position)

            val view = if (isSingleType(item.matchType)) {
                WonBallView(container.context).apply {
                    setData(item, position)
                }
            } else {
                WonBallViewDouble(container.context).apply {
                    setData(item, position)
                }
            }
            mViewsHolderMap[position] = view

            return view
        }
    }

    /**
     * Same per-page singles or doubles choice as the other pager adapters, for area items.
     */
    class AreaPagerAdapter(val context: Context) : BasePagerAdapter<MatchDetailsArea>() {
        override fun createView(container: ViewGroup, position: Int): View {
            val item = getDataItem(position)

            val view = if (isSingleType(item.matchType)) {
                AreaView(container.context).apply {
                    setData(item, position)
                }
            } else {
                AreaViewDouble(container.context).apply {
                    setData(item, position)
                }
            }
            mViewsHolderMap[position] = view

            return view
        }
    }

    companion object {

        /**
         * View types are consecutive from 0, each built from the previous one: 0 to 3 are match
         * rows, 4 to 19 detail sections, 20 is TYPE_NO_DATA and 21 is TYPE_INFOSYS_LOGO. Inserting
         * a type in the chain shifts every value after it.
         */
        val TYPE_MATCH_SINGLE_RESULTS = 0
        val TYPE_MATCH_SINGLE_LIVE = TYPE_MATCH_SINGLE_RESULTS + 1
        val TYPE_MATCH_DOUBLE_RESULTS = TYPE_MATCH_SINGLE_LIVE + 1
        val TYPE_MATCH_DOUBLE_LIVE = TYPE_MATCH_DOUBLE_RESULTS + 1
        val TYPE_SERVICES = TYPE_MATCH_DOUBLE_LIVE + 1
        val TYPE_SERVICES_DOUBLE = TYPE_SERVICES + 1
        val TYPE_BREAK_POINTS = TYPE_SERVICES_DOUBLE + 1
        val TYPE_BREAK_POINTS_DOUBLE = TYPE_BREAK_POINTS + 1
        val TYPE_RETURN_POINTS = TYPE_BREAK_POINTS_DOUBLE + 1
        val TYPE_RETURN_POINTS_DOUBLE = TYPE_RETURN_POINTS + 1
        val TYPE_WON_POINTS = TYPE_RETURN_POINTS_DOUBLE + 1
        val TYPE_WON_POINTS_DOUBLE = TYPE_WON_POINTS + 1
        val TYPE_UNFORCED_ERRORS = TYPE_WON_POINTS_DOUBLE + 1
        val TYPE_UNFORCED_ERRORS_DOUBLE = TYPE_UNFORCED_ERRORS + 1
        val TYPE_WINNERS = TYPE_UNFORCED_ERRORS_DOUBLE + 1
        val TYPE_WINNERS_DOUBLE = TYPE_WINNERS + 1
        val TYPE_NET_POINTS = TYPE_WINNERS_DOUBLE + 1
        val TYPE_WON_BALL = TYPE_NET_POINTS + 1
        val TYPE_WON_BALL_DOUBLE = TYPE_WON_BALL + 1
        val TYPE_AREA = TYPE_WON_BALL_DOUBLE + 1
        val TYPE_NO_DATA = TYPE_AREA + 1
        val TYPE_INFOSYS_LOGO = TYPE_NO_DATA + 1
    }
}
