/*
 * Inflates a doubles serve-area layout into this FrameLayout and fills it for one side of a match.
 * Every constructor calls init before returning, so currentView is ready before setData can run.
 * setData uses position to choose a side: 0 reads playerA1, playerA2, teamA and the a member of
 * each service value, and 1 reads the B players, teamB and the b members. Both branches fill the
 * same views, so one layout serves either side.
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

import kotlinx.android.synthetic.main.item_pager_service_area_double.view.*

class AreaViewDouble : FrameLayout {
    // Holds what inflate returns. With attachToRoot set to true, that is this FrameLayout, so the
    // synthetic view lookups in setData search this view's own children.
    private lateinit var currentView: View

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init(context)
    }

    // Attaches the inflated layout directly to this view, with no extra wrapper view, and keeps
    // the result for setData.
    private fun init(context: Context) {
        LayoutInflater.from(context)
                .inflate(R.layout.item_pager_service_area_double, this, true).let { view ->
                    currentView = view
                }
    }

    // Any position other than 0 or 1 matches no branch, and every view keeps whatever it showed
    // before. Calling this again with new data replaces the texts, images and click listeners in
    // place.
    fun setData(match: MatchDetailsArea, position: Int) {
        when (position) {
            0 -> {
                currentView.apply {
                    ImageUtils.loadPlayerIcon(image_player1, match.playerA1?.thumb, match.playerA1?.sex)
                    ImageUtils.loadPlayerIcon(image_player2, match.playerA2?.thumb, match.playerA2?.sex)
                    ImageUtils.loadFitCenter(flag_player1, CountryUtils.getCountryFlag(match.playerA1?.country))
                    ImageUtils.loadFitCenter(flag_player2, CountryUtils.getCountryFlag(match.playerA2?.country))
                    // The text is empty when shortName is null or empty. Otherwise it is the
                    // capitalized name, followed by the team seed in brackets when the seed is
                    // neither null nor 0. For example, seed 3 gives the name followed by " [3]".
                    // Both players read the same teamA seed, so both names carry the same bracket.
                    name_player1.text = if (TextUtils.isEmpty(match.playerA1?.shortName)) ""
                    else AppUtils.capitalizeShortName(match.playerA1?.shortName) + (if (match.teamA?.seed == null || match.teamA?.seed == 0) "" else String.format(" [%d]", match.teamA?.seed))
                    name_player2.text = if (TextUtils.isEmpty(match.playerA2?.shortName)) ""
                    else AppUtils.capitalizeShortName(match.playerA2?.shortName) + (if (match.teamA?.seed == null || match.teamA?.seed == 0) "" else String.format(" [%d]", match.teamA?.seed))
                    // The id is read when the image is tapped, not when the listener is set. A
                    // missing player or id launches the details screen with 0L.
                    image_player1.setOnClickListener {
                        context.startActivity(
                                PlayerDetailsActivity.getLaunchIntent(
                                        context,
                                        match.playerA1?.id?.toLong() ?: 0L))
                    }
                    image_player2.setOnClickListener {
                        context.startActivity(
                                PlayerDetailsActivity.getLaunchIntent(
                                        context,
                                        match.playerA2?.id?.toLong() ?: 0L))
                    }

                    // Each text view takes the a member of the service value with the same name.
                    // When that value or its a member is null, the TextView receives null and
                    // shows no text.
                    service1AdvantageWide.text = match.service1AdvantageWide?.a
                    service1AdvantageBody.text = match.service1AdvantageBody?.a
                    service1AdvantageCenter.text = match.service1AdvantageCenter?.a

                    service1DeuceCenter.text = match.service1DeuceCenter?.a
                    service1DeuceBody.text = match.service1DeuceBody?.a
                    service1DeuceWide.text = match.service1DeuceWide?.a

                    service2AdvantageWide.text = match.service2AdvantageWide?.a
                    service2AdvantageBody.text = match.service2AdvantageBody?.a
                    service2AdvantageCenter.text = match.service2AdvantageCenter?.a

                    service2DeuceCenter.text = match.service2DeuceCenter?.a
                    service2DeuceBody.text = match.service2DeuceBody?.a
                    service2DeuceWide.text = match.service2DeuceWide?.a
                }
            }
            // Mirrors branch 0 but reads the B players, their flags and the teamB seed. It uses
            // the same null, empty and zero-seed rules for the names.
            1 -> {
                currentView.apply {
                    ImageUtils.loadPlayerIcon(image_player1, match.playerB1?.thumb, match.playerB1?.sex)
                    ImageUtils.loadPlayerIcon(image_player2, match.playerB2?.thumb, match.playerB2?.sex)
                    ImageUtils.loadFitCenter(flag_player1, CountryUtils.getCountryFlag(match.playerB1?.country))
                    ImageUtils.loadFitCenter(flag_player2, CountryUtils.getCountryFlag(match.playerB2?.country))
                    name_player1.text = if (TextUtils.isEmpty(match.playerB1?.shortName)) ""
                    else AppUtils.capitalizeShortName(match.playerB1?.shortName) + (if (match.teamB?.seed == null || match.teamB?.seed == 0) "" else String.format(" [%d]", match.teamB?.seed))
                    name_player2.text = if (TextUtils.isEmpty(match.playerB2?.shortName)) ""
                    else AppUtils.capitalizeShortName(match.playerB2?.shortName) + (if (match.teamB?.seed == null || match.teamB?.seed == 0) "" else String.format(" [%d]", match.teamB?.seed))
                    // As on side A, a null player or id falls back to 0L when the activity is
                    // launched.
                    image_player1.setOnClickListener {
                        context.startActivity(
                                PlayerDetailsActivity.getLaunchIntent(
                                        context,
                                        match.playerB1?.id?.toLong() ?: 0L))
                    }
                    image_player2.setOnClickListener {
                        context.startActivity(
                                PlayerDetailsActivity.getLaunchIntent(
                                        context,
                                        match.playerB2?.id?.toLong() ?: 0L))
                    }
                    // Fills the same twelve text views as branch 0, but from the b member of each
                    // value.
                    service1AdvantageWide.text = match.service1AdvantageWide?.b
                    service1AdvantageBody.text = match.service1AdvantageBody?.b
                    service1AdvantageCenter.text = match.service1AdvantageCenter?.b

                    service1DeuceCenter.text = match.service1DeuceCenter?.b
                    service1DeuceBody.text = match.service1DeuceBody?.b
                    service1DeuceWide.text = match.service1DeuceWide?.b

                    service2AdvantageWide.text = match.service2AdvantageWide?.b
                    service2AdvantageBody.text = match.service2AdvantageBody?.b
                    service2AdvantageCenter.text = match.service2AdvantageCenter?.b

                    service2DeuceCenter.text = match.service2DeuceCenter?.b
                    service2DeuceBody.text = match.service2DeuceBody?.b
                    service2DeuceWide.text = match.service2DeuceWide?.b
                }
            }
        }

    }
}
