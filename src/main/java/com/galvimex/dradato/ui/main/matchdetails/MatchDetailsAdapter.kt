package com.galvimex.dradato.ui.main.matchdetails

import android.content.Context
import com.galvimex.dradato.ui.base.adapter.BaseBindingAdapter
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity

class MatchDetailsAdapter(
) : BaseBindingAdapter() {

    companion object {
        // View types of the adapter's items
        private var TYPE_MATCH_SINGLE_RESULTS = 1
        private var TYPE_MATCH_SINGLE_LIVE = 2

        private var TYPE_MATCH_DOUBLE_RESULTS = 3
        private var TYPE_MATCH_DOUBLE_LIVE = 4

        private var TYPE_SERVICES = 5
        private var TYPE_SERVICES_DOUBLE = 6

        private var TYPE_BREAK_POINTS = 7
        private var TYPE_BREAK_POINTS_DOUBLE = 8
        private var TYPE_RETURN_POINTS = 9
        private var TYPE_RETURN_POINTS_DOUBLE = 10
        private var TYPE_WON_POINTS = 11
        private var TYPE_WON_POINTS_DOUBLE = 12
        private var TYPE_UNFORCED_ERRORS = 13
        private var TYPE_UNFORCED_ERRORS_DOUBLE = 14
        private var TYPE_WINNERS = 15
        private var TYPE_WINNERS_DOUBLE = 16
        private var TYPE_NET_POINTS = 17
        private var TYPE_WON_BALL = 18
        private var TYPE_WON_BALL_DOUBLE = 19
        private var TYPE_AREA = 20

        private var TYPE_NO_DATA = 21

        private var TYPE_INFOSYS_LOGO = 22
    }

    /**
     * Current page of each pager row. setDataList never resets these, so a chosen page survives a
     * data reload.
     */
    var areaPagerPosition: Int = 0
    var netPointsPagerPosition: Int = 0
    var wonBallPagerPosition: Int = 0

    val data: MutableList<Any> = ArrayList()

    /**
     * Copies the items into this adapter's own list, so later changes to dataList don't show here,
     * and an empty list clears every row. All rows are redrawn because no diff is computed.
     */
    fun setDataList(dataList: List<Any>) {
        data.clear()
        data.addAll(dataList)
        notifyDataSetChanged()
    }

    private fun openPlayerDetails(context: Context, playerId: Long) {
        context.startActivity(PlayerDetailsActivity.getLaunchIntent(context, playerId))
    }
}
