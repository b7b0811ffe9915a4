/*
 * Shows the won-points figures for one side of a doubles pager: a title chosen by page position,
 * then two count bars and two percentage bars, one pair per team. Each constructor inflates the
 * same layout straight into this frame, so the synthetic view references used in setData resolve
 * against this view. setData must be called after construction with the page position; only
 * positions 0 and 1 fill anything.
 */
package com.galvimex.dradato.ui.main.matchdetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.galvimex.dradato.R
import kotlinx.android.synthetic.main.item_pager_won_ball_double.view.*

class WonBallViewDouble : FrameLayout {
    private lateinit var currentView: View

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {

        // With attachToRoot true the layout's children are added to this FrameLayout, and the
        // returned view is this frame itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_pager_won_ball_double, this, true)
        currentView = view
    }

    fun setData(match: MatchDetailsPoints, position: Int) {

        // Any position other than 0 or 1 leaves the title and all bars untouched.
        if (position == 0) {
            wonBallTitle.text = context.getString(R.string.match_center_points_service1)
            bindData(match)
        } else if (position == 1) {
            wonBallTitle.text = context.getString(R.string.match_center_points_service2)
            bindData(match)
        }

    }

    private fun bindData(match: MatchDetailsPoints) {
        // Each count bar's max is that team's total, so it fills in proportion to points won; e.g.
        // 30 won of 40 fills three quarters and shows "30/40".
        progressBarWonBallA.max = match.pointsTotalA
        progressBarWonBallA.progress = match.pointsWinA
        wonBallA.text = match.pointsWinA.toString() + "/" + match.pointsTotalA.toString()
        progressBarWonBallB.max = match.pointsTotalB
        progressBarWonBallB.progress = match.pointsWinB
        wonBallB.text = match.pointsWinB.toString() + "/" + match.pointsTotalB.toString()

        // Percentage bars use a fixed max of 100, so the percent value maps directly onto the
        // fill.
        progressBarWonBallPercentA.max = 100
        progressBarWonBallPercentA.progress = match.pointsPercentA
        wonBallPercentA.text = match.pointsPercentA.toString() + "%"
        progressBarWonBallPercentB.max = 100
        progressBarWonBallPercentB.progress = match.pointsPercentB
        wonBallPercentB.text = match.pointsPercentB.toString() + "%"
    }


}
