/*
 * A FrameLayout that inflates the service-area pager layout into itself and fills it for one side
 * of a match. setData uses player A1, teamA and the `a` value of each serve statistic when
 * position is 0. It uses player B1, teamB and the `b` values when position is 1. Any other
 * position leaves the view as it is. The twelve statistic fields cover first and second serve,
 * advantage and deuce sides, and the wide, body and centre directions. Every constructor calls
 * init, so the child views exist before setData looks them up with findViewById.
 */
package com.galvimex.dradato.ui.main.matchdetails

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.CountryUtils
import com.galvimex.dradato.utils.ImageUtils
import de.hdodenhof.circleimageview.CircleImageView

class AreaView : FrameLayout {

    /**
     * Because inflate attaches to this view, the value stored here is this frame itself, not a
     * separate child.
     */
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
        // Attaching to `this` makes the layout's views children of the frame, so the findViewById
        // calls in setData find them.
        currentView = LayoutInflater.from(context)
            .inflate(R.layout.item_pager_service_area, this, true)
    }

    /**
     * setData can be called again. Each call overwrites every text and replaces the avatar click
     * listener.
     */
    fun setData(
        match: MatchDetailsArea,
        position: Int
    ) {
        when(position) {
            0 -> {
                findViewById<CircleImageView>(R.id.image_player).also {
                    ImageUtils.loadPlayerIcon(
                        it,
                        match.playerA1?.thumb,
                        match.playerA1?.sex
                    )
                }

                ImageUtils.loadFitCenter(
                    findViewById(R.id.flag_player),
                    CountryUtils.getCountryFlag(match.playerA1?.country)
                )
                // The seed suffix is empty when there is no team or the seed is 0. A seed of 3
                // gives " [3]", which is appended to the capitalized short name.
                val seedFormat = if(match.teamA == null || match.teamA?.seed == 0) {
                    ""
                } else  {
                    " [%d]".format(match.teamA?.seed)
                }
                findViewById<TextView>(R.id.name_player).also {
                    // TextUtils.isEmpty also treats null as empty, so a missing player or short
                    // name leaves the name blank, and the seed is not shown.
                    it.text = if (TextUtils.isEmpty(match.playerA1?.shortName)) {
                        ""
                    } else {
                        "${AppUtils.capitalizeShortName(match.playerA1?.shortName)}$seedFormat"
                    }
                }
                // Tapping the avatar opens player details. A missing player or id passes 0 as the
                // id.
                findViewById<CircleImageView>(R.id.image_player).setOnClickListener {
                    context.startActivity(PlayerDetailsActivity.getLaunchIntent(context, match.playerA1?.id?.toLong() ?: 0))
                }
                // A null statistic sets a null text, which TextView shows as empty.
                findViewById<TextView>(R.id.service1AdvantageWide).also { it.text = match.service1AdvantageWide?.a }
                findViewById<TextView>(R.id.service1AdvantageBody).also { it.text = match.service1AdvantageBody?.a }
                findViewById<TextView>(R.id.service1AdvantageCenter).also { it.text = match.service1AdvantageCenter?.a }

                // The deuce row is filled centre, body, wide, which is the reverse of the
                // advantage row's order.
                findViewById<TextView>(R.id.service1DeuceCenter).also { it.text = match.service1DeuceCenter?.a }
                findViewById<TextView>(R.id.service1DeuceBody).also { it.text = match.service1DeuceBody?.a }
                findViewById<TextView>(R.id.service1DeuceWide).also { it.text = match.service1DeuceWide?.a }

                // The same six directions again, for the second serve.
                findViewById<TextView>(R.id.service2AdvantageWide).also { it.text = match.service2AdvantageWide?.a }
                findViewById<TextView>(R.id.service2AdvantageBody).also { it.text = match.service2AdvantageBody?.a }
                findViewById<TextView>(R.id.service2AdvantageCenter).also { it.text = match.service2AdvantageCenter?.a }

                findViewById<TextView>(R.id.service2DeuceCenter).also { it.text = match.service2DeuceCenter?.a }
                findViewById<TextView>(R.id.service2DeuceBody).also { it.text = match.service2DeuceBody?.a }
                findViewById<TextView>(R.id.service2DeuceWide).also { it.text = match.service2DeuceWide?.a }
            }
            // Mirrors position 0 for side B, reading playerB1, teamB and the `b` values.
            1 -> {
                findViewById<CircleImageView>(R.id.image_player).also {
                    ImageUtils.loadPlayerIcon(
                        it,
                        match.playerB1?.thumb,
                        match.playerB1?.sex
                    )
                }

                ImageUtils.loadFitCenter(
                    findViewById(R.id.flag_player),
                    CountryUtils.getCountryFlag(match.playerB1?.country)
                )
                // Same seed rule as side A, using teamB's seed.
                val seedFormat = if(match.teamB == null || match.teamB?.seed == 0) {
                    ""
                } else  {
                    " [%d]".format(match.teamB?.seed)
                }
                findViewById<TextView>(R.id.name_player).also {
                    it.text = if (TextUtils.isEmpty(match.playerB1?.shortName)) {
                        ""
                    } else {
                        "${AppUtils.capitalizeShortName(match.playerB1?.shortName)}$seedFormat"
                    }
                }
                findViewById<CircleImageView>(R.id.image_player).setOnClickListener {
                    // As for side A, a missing player or id falls back to 0.
                    context.startActivity(PlayerDetailsActivity.getLaunchIntent(context, match.playerB1?.id?.toLong() ?: 0))
                }
                // Side B's figures come from the `b` field of the same statistic objects.
                findViewById<TextView>(R.id.service1AdvantageWide).also { it.text = match.service1AdvantageWide?.b }
                findViewById<TextView>(R.id.service1AdvantageBody).also { it.text = match.service1AdvantageBody?.b }
                findViewById<TextView>(R.id.service1AdvantageCenter).also { it.text = match.service1AdvantageCenter?.b }

                findViewById<TextView>(R.id.service1DeuceCenter).also { it.text = match.service1DeuceCenter?.b }
                findViewById<TextView>(R.id.service1DeuceBody).also { it.text = match.service1DeuceBody?.b }
                findViewById<TextView>(R.id.service1DeuceWide).also { it.text = match.service1DeuceWide?.b }

                findViewById<TextView>(R.id.service2AdvantageWide).also { it.text = match.service2AdvantageWide?.b }
                findViewById<TextView>(R.id.service2AdvantageBody).also { it.text = match.service2AdvantageBody?.b }
                findViewById<TextView>(R.id.service2AdvantageCenter).also { it.text = match.service2AdvantageCenter?.b }

                findViewById<TextView>(R.id.service2DeuceCenter).also { it.text = match.service2DeuceCenter?.b }
                findViewById<TextView>(R.id.service2DeuceBody).also { it.text = match.service2DeuceBody?.b }
                findViewById<TextView>(R.id.service2DeuceWide).also { it.text = match.service2DeuceWide?.b }
            }
        }
    }
}
