/*
 * Shows one side's points statistics for a match inside a frame layout. Each constructor inflates
 * the net-points item layout into this view. `setData` then fills it from a `MatchDetailsPoints`,
 * using side A for position 0 and side B for position 1. Any other position leaves the views
 * unchanged.
 */
package com.galvimex.dradato.ui.main.matchdetails

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.galvimex.dradato.R
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.CountryUtils
import com.galvimex.dradato.utils.ImageUtils

import kotlinx.android.synthetic.main.item_pager_net_points.view.*

class PointsNetView : FrameLayout {

    // Inflating with attachToRoot true returns this layout itself, not the child.
    private var currentView: View? = null

    // All three constructors call `init`, so the layout is inflated whether the view is built in
    // code or from XML.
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
        // Attaching to `this` lets the synthetic accessors such as `image_player` resolve to the
        // inflated children.
        currentView = LayoutInflater.from(context).inflate(R.layout.item_pager_net_points, this, true)
    }

    // position 0 shows side A, position 1 shows side B
    fun setData(match: MatchDetailsPoints, position: Int) {
        if (position == 0) {
            ImageUtils.loadPlayerIcon(image_player, match.playerA1?.thumb, match.playerA1?.sex)
            ImageUtils.loadFitCenter(flag_player, CountryUtils.getCountryFlag(match.playerA1?.country))
            image_player.setOnClickListener {
                // A missing player or id falls back to 0 as the id passed to the details screen.
                context.startActivity(PlayerDetailsActivity.getLaunchIntent(context, match.playerA1?.id?.toLong() ?: 0))
            }
            // An empty short name blanks the label. A seed of 0 adds no suffix, while a seed of 3
            // appends " [3]".
            name_player.text = if (TextUtils.isEmpty(match.playerA1?.shortName)) ""
            else AppUtils.capitalizeShortName(match.playerA1?.shortName) + (if (match.teamA?.seed == 0) "" else " [%d]".format(match.teamA?.seed))
            // Max is set before progress, so the progress is checked against the new total. For
            // example, 30 won of 50 shows 30/50.
            progressBarPoints.max = match.pointsTotalA
            progressBarPoints.progress = match.pointsWinA
            points.text = "${match.pointsWinA}/${match.pointsTotalA}"
            // The percent bar always spans 0 to 100, so a percent of 60 fills it to 60%.
            progressBarPointsPercent.max = 100
            progressBarPointsPercent.progress = match.pointsPercentA
            pointsPercent.text = "${match.pointsPercentA}%"
        } else if (position == 1) {
            ImageUtils.loadPlayerIcon(image_player, match.playerB1?.thumb, match.playerB1?.sex)
            ImageUtils.loadFitCenter(flag_player, CountryUtils.getCountryFlag(match.playerB1?.country))
            image_player.setOnClickListener {
                context.startActivity(PlayerDetailsActivity.getLaunchIntent(context, match.playerB1?.id?.toLong() ?: 0))
            }
            name_player.text = if (TextUtils.isEmpty(match.playerB1?.shortName)) ""
            else AppUtils.capitalizeShortName(match.playerB1?.shortName) + (if (match.teamB?.seed == 0) "" else " [%d]".format(match.teamB?.seed))
            progressBarPoints.max = match.pointsTotalB
            progressBarPoints.progress = match.pointsWinB
            points.text = "${match.pointsWinB}/${match.pointsTotalB}"
            progressBarPointsPercent.max = 100
            progressBarPointsPercent.progress = match.pointsPercentB
            pointsPercent.text = "${match.pointsPercentB}%"
        }
    }
}
