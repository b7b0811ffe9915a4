/*
 * Shows a points-won panel that compares both sides at once, under a title chosen by page
 * position. setData picks the title string from the position and then calls bindData, which fills
 * the count and percent bars for A and B. Positions other than 0 and 1 set no title and bind
 * nothing.
 */
package com.galvimex.dradato.ui.main.matchdetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.galvimex.dradato.R

class WonBallView : FrameLayout {

    /**
     * Set by init to the value inflate returns, which with attachToRoot true is this view.
     */
    private var currentView: View? = null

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
        val inflater = LayoutInflater.from(context)
        currentView = inflater.inflate(R.layout.item_pager_won_ball, this, true)
    }

    /**
     * Positions 0 and 1 differ only in the title string; both bind the same match fields.
     */
    fun setData(match: MatchDetailsPoints, position: Int) {
        when (position) {
            0 -> {
                findViewById<TextView>(R.id.wonBallTitle).text = context.getString(R.string.match_center_points_service1)
                bindData(match)
            }
            1 -> {
                findViewById<TextView>(R.id.wonBallTitle).text = context.getString(R.string.match_center_points_service2)
                bindData(match)
            }
        }
    }

    /**
     * Each count bar gets its max before its progress so the value is not clamped: 5 won of 9
     * reads "5/9". The percent bars use a fixed max of 100.
     */
    private fun bindData(match: MatchDetailsPoints) {
        findViewById<ProgressBar>(R.id.progressBarWonBallA).max = match.pointsTotalA
        findViewById<ProgressBar>(R.id.progressBarWonBallA).progress = match.pointsWinA
        findViewById<TextView>(R.id.wonBallA).text = "${match.pointsWinA}/${match.pointsTotalA}"

        findViewById<ProgressBar>(R.id.progressBarWonBallB).max = match.pointsTotalB
        findViewById<ProgressBar>(R.id.progressBarWonBallB).progress = match.pointsWinB
        findViewById<TextView>(R.id.wonBallB).text = "${match.pointsWinB}/${match.pointsTotalB}"

        findViewById<ProgressBar>(R.id.progressBarWonBallPercentA).max = 100
        findViewById<ProgressBar>(R.id.progressBarWonBallPercentA).progress = match.pointsPercentA
        findViewById<TextView>(R.id.wonBallPercentA).text = "${match.pointsPercentA}%"

        findViewById<ProgressBar>(R.id.progressBarWonBallPercentB).max = 100
        findViewById<ProgressBar>(R.id.progressBarWonBallPercentB).progress = match.pointsPercentB
        findViewById<TextView>(R.id.wonBallPercentB).text = "${match.pointsPercentB}%"
    }
}
