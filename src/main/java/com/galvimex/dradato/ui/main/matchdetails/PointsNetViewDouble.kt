/*
 * Shows one team's side of a doubles match summary: both players' photos, flags and names, plus
 * two bars for points won. Every constructor runs init, which attaches the layout as this view's
 * children, and the caller then calls setData with the match and a page position. Views are found
 * by id on each call, so setData can be called again on the same instance to rebind it.
 */
package com.galvimex.dradato.ui.main.matchdetails

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.CountryUtils
import com.galvimex.dradato.utils.ImageUtils
import de.hdodenhof.circleimageview.CircleImageView

class PointsNetViewDouble : FrameLayout {

    /**
     * Set by init to what inflate returns; with attachToRoot true that is this FrameLayout itself,
     * not the inflated child.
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

    /**
     * Attaches the inflated layout to this FrameLayout, so every id used in setData resolves
     * through findViewById on this view. It runs from all three constructors, so views built from
     * XML and from code both get the children.
     */
    private fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        currentView = inflater.inflate(R.layout.item_pager_net_points_double, this, true)
    }

    /**
     * Position 0 binds team A and position 1 binds team B; any other position leaves every child
     * unchanged. Both branches write the same view ids, so a later call replaces everything an
     * earlier one showed, click listeners included.
     */
    fun setData(match: MatchDetailsPoints, position: Int) {
        when (position) {
            0 -> {
                ImageUtils.loadPlayerIcon(findViewById<CircleImageView>(R.id.image_player1), match.playerA1?.thumb, match.playerA1?.sex)
                ImageUtils.loadPlayerIcon(findViewById<CircleImageView>(R.id.image_player2), match.playerA2?.thumb, match.playerA2?.sex)
                // A missing player or id still opens the details screen, with 0L as the id.
                findViewById<CircleImageView>(R.id.image_player1).setOnClickListener { context.startActivity(PlayerDetailsActivity.getLaunchIntent(context, match.playerA1?.id?.toLong() ?: 0L)) }
                findViewById<CircleImageView>(R.id.image_player2).setOnClickListener { context.startActivity(PlayerDetailsActivity.getLaunchIntent(context, match.playerA2?.id?.toLong() ?: 0L)) }

                val flag1 = CountryUtils.getCountryFlag(match.playerA1?.country)
                val flag2 = CountryUtils.getCountryFlag(match.playerA2?.country)
                ImageUtils.loadFitCenter(findViewById<CircleImageView>(R.id.flag_player1), flag1)
                ImageUtils.loadFitCenter(findViewById<CircleImageView>(R.id.flag_player2), flag2)

                // The team seed is appended to both names: a seed of 0 adds nothing, while a seed
                // of 3 turns a short name into "name [3]".
                val seed = if (match.teamA?.seed == 0) "" else String.format(" [%d]", match.teamA?.seed)
                // A null or empty short name gives a blank label, without the seed.
                findViewById<TextView>(R.id.name_player1).text = if (TextUtils.isEmpty(match.playerA1?.shortName)) "" else AppUtils.capitalizeShortName(match.playerA1?.shortName) + seed
                findViewById<TextView>(R.id.name_player2).text = if (TextUtils.isEmpty(match.playerA2?.shortName)) "" else AppUtils.capitalizeShortName(match.playerA2?.shortName) + seed

                // Max is set before progress because ProgressBar clamps progress to the current
                // max; with 7 won of 12 the bar fills 7/12 and the label reads "7/12".
                findViewById<ProgressBar>(R.id.progressBarPoints).max = match.pointsTotalA
                findViewById<ProgressBar>(R.id.progressBarPoints).progress = match.pointsWinA
                findViewById<TextView>(R.id.points).text = "${match.pointsWinA}/${match.pointsTotalA}"

                // The percentage uses a fixed 0 to 100 scale, so 58 fills just over half and reads
                // "58%".
                findViewById<ProgressBar>(R.id.progressBarPointsPercent).max = 100
                findViewById<ProgressBar>(R.id.progressBarPointsPercent).progress = match.pointsPercentA
                findViewById<TextView>(R.id.pointsPercent).text = "${match.pointsPercentA}%"
            }
            // Same steps as the branch above, using teamB, players B1 and B2, and the B point
            // fields.
            1 -> {
                ImageUtils.loadPlayerIcon(findViewById<CircleImageView>(R.id.image_player1), match.playerB1?.thumb, match.playerB1?.sex)
                ImageUtils.loadPlayerIcon(findViewById<CircleImageView>(R.id.image_player2), match.playerB2?.thumb, match.playerB2?.sex)
                findViewById<CircleImageView>(R.id.image_player1).setOnClickListener { context.startActivity(PlayerDetailsActivity.getLaunchIntent(context, match.playerB1?.id?.toLong() ?: 0L)) }
                findViewById<CircleImageView>(R.id.image_player2).setOnClickListener { context.startActivity(PlayerDetailsActivity.getLaunchIntent(context, match.playerB2?.id?.toLong() ?: 0L)) }

                val flag1 = CountryUtils.getCountryFlag(match.playerB1?.country)
                val flag2 = CountryUtils.getCountryFlag(match.playerB2?.country)
                ImageUtils.loadFitCenter(findViewById<CircleImageView>(R.id.flag_player1), flag1)
                ImageUtils.loadFitCenter(findViewById<CircleImageView>(R.id.flag_player2), flag2)

                val seed = if (match.teamB?.seed == 0) "" else String.format(" [%d]", match.teamB?.seed)
                findViewById<TextView>(R.id.name_player1).text = if (TextUtils.isEmpty(match.playerB1?.shortName)) "" else AppUtils.capitalizeShortName(match.playerB1?.shortName) + seed
                findViewById<TextView>(R.id.name_player2).text = if (TextUtils.isEmpty(match.playerB2?.shortName)) "" else AppUtils.capitalizeShortName(match.playerB2?.shortName) + seed

                findViewById<ProgressBar>(R.id.progressBarPoints).max = match.pointsTotalB
                findViewById<ProgressBar>(R.id.progressBarPoints).progress = match.pointsWinB
                findViewById<TextView>(R.id.points).text = "${match.pointsWinB}/${match.pointsTotalB}"

                findViewById<ProgressBar>(R.id.progressBarPointsPercent).max = 100
                findViewById<ProgressBar>(R.id.progressBarPointsPercent).progress = match.pointsPercentB
                findViewById<TextView>(R.id.pointsPercent).text = "${match.pointsPercentB}%"
            }
        }
    }
}
