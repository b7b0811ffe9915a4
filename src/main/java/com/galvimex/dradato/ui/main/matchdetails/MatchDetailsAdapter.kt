/*
 * Shows a match's details as one scrolling list of mixed rows: a match header row, then statistic
 * cards for serves, points, unforced errors, winners, net points, won balls and court area. Most
 * of these have a singles layout and a doubles layout. setDataList takes a List<Any>. For each
 * row, getItemViewType turns the item's class and fields into an integer type, getLayoutResId maps
 * that type to a layout, and onBind casts the item and the holder's binding to match and fills the
 * views. Three cards hold two-page pagers, and the current page of each is stored in adapter
 * fields so a rebound card reopens on the same page.
 */
package com.galvimex.dradato.ui.main.matchdetails

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemMatchDetailsAreaPagerBinding
import com.galvimex.dradato.databinding.ItemMatchDetailsNetPointsPagerBinding
import com.galvimex.dradato.databinding.ItemMatchDetailsPointsBinding
import com.galvimex.dradato.databinding.ItemMatchDetailsPointsDoubleBinding
import com.galvimex.dradato.databinding.ItemMatchDetailsServicesBinding
import com.galvimex.dradato.databinding.ItemMatchDetailsServicesDoubleBinding
import com.galvimex.dradato.databinding.ItemMatchDetailsUnforcedErrorsBinding
import com.galvimex.dradato.databinding.ItemMatchDetailsUnforcedErrorsDoubleBinding
import com.galvimex.dradato.databinding.ItemMatchDetailsWinnersBinding
import com.galvimex.dradato.databinding.ItemMatchDetailsWinnersDoubleBinding
import com.galvimex.dradato.databinding.ItemMatchDetailsWonBallPagerBinding
import com.galvimex.dradato.databinding.ItemMatchDetailsWonBallPagerDoubleBinding
import com.galvimex.dradato.databinding.ItemMatchLiveBinding
import com.galvimex.dradato.databinding.ItemMatchLiveDoubleBinding
import com.galvimex.dradato.databinding.ItemMatchResultBinding
import com.galvimex.dradato.databinding.ItemMatchResultDoubleBinding
import com.galvimex.dradato.models.matches.Match
import com.galvimex.dradato.ui.base.adapter.BaseBindingAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder
import com.galvimex.dradato.ui.main.matches.adapter.MatchLiveAdapter
import com.galvimex.dradato.ui.main.matches.adapter.MatchResultAdapter
import com.galvimex.dradato.ui.main.matches.enums.MatchStatusEnum
import com.galvimex.dradato.ui.main.matches.enums.MatchTypesEnum.Companion.isSingleType
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.CountryUtils
import com.galvimex.dradato.utils.ImageUtils

/**
 * getItemViewType, getLayoutResId and onBind must stay in step. A type returned by the first needs
 * a layout in the second, or an IllegalArgumentException is thrown. It also needs a branch in the
 * third whose binding cast matches that layout's generated binding class, or the cast throws
 * ClassCastException. Types with no branch in onBind, the no-data and logo rows, are inflated and
 * shown as laid out.
 */
class MatchDetailsAdapter(
) : BaseBindingAdapter() {

    /**
     * Page index last shown by the court-area pager. Its page listener writes it, and the next
     * bind of an area card reads it, so a recycled or refreshed card opens on the same page. There
     * is one value for the whole adapter, not one per row.
     */
    private var areaPagerPosition: Int = 0
    /**
     * Starts at 0, so the first bind of a net-points card stays on page 0 and shows only the next
     * button.
     */
    private var netPointsPagerPosition: Int = 0
    /**
     * The singles and doubles won-ball cards share this value. Turning the pager of one changes
     * the page the other opens on at its next bind.
     */
    private var wonBallPagerPosition: Int = 0

    /**
     * Callers can preset or reset the stored page from outside. The value only takes effect the
     * next time the area card is bound, not on a pager already on screen.
     */
    fun setAreaPagerPosition(position: Int) {
        areaPagerPosition = position
    }

    fun setNetPointsPagerPosition(position: Int) {
        netPointsPagerPosition = position
    }

    /**
     * Also called by the page listeners of both won-ball layouts. Only 0 counts as the first page.
     * Any other value hides the next button and goes to setCurrentItem, which ViewPager clamps
     * into 0..count-1.
     */
    fun setWonBallPagerPosition(position: Int) {
        wonBallPagerPosition = position
    }

    /**
     * Backing list for getItemCount, getItem and getItemViewType. It is public and mutable, and a
     * direct edit on it triggers no notify call unless the caller makes one.
     */
    val data: MutableList<Any> = ArrayList()

    /**
     * Copies the given elements into data and rebinds every visible row through
     * notifyDataSetChanged, which also builds new pager adapters for the paged cards. Later
     * changes to the passed list are not seen, because only its elements were copied.
     */
    fun setDataList(dataList: List<Any>) {
        // Clearing first means passing the same list twice leaves one copy of each element, not
        // duplicates.
        data.clear()
        data.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Launches the intent built by PlayerDetailsActivity.getLaunchIntent. Every caller in onBind
     * passes 0L when the player or the player's id is null, so a tap still starts the screen in
     * that case.
     */
    private fun openPlayerDetails(context: Context, playerId: Long) {
        context.startActivity(PlayerDetailsActivity.getLaunchIntent(context, playerId))
    }

    /**
     * Branches on holder.itemViewType, the type this holder was created for, then casts the item
     * at position and holder.bindings to the classes that type implies. Holders are reused between
     * rows of the same type, so each branch writes its texts, images, click listeners and
     * visibilities again instead of relying on an earlier bind.
     */
    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        val viewType = holder.itemViewType
        when (viewType) {
            // Match header rows reuse the match-list binders. The result binder serves every
            // status other than live, interrupted and to-finish, as chosen in getItemViewType.
            TYPE_MATCH_SINGLE_RESULTS -> {
                val match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchResultBinding
                MatchResultAdapter.bindSingleMatch(match, bindings, holder.context, true)
            }
            // Doubles result header: same binder class as the singles result row, with the doubles
            // binding and the same trailing true.
            TYPE_MATCH_DOUBLE_RESULTS -> {
                val match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchResultDoubleBinding
                MatchResultAdapter.bindDoubleMatch(match, bindings, holder.context, true)
            }
            // Live, interrupted and to-finish matches go through MatchLiveAdapter, which takes one
            // more Boolean than the result binder. Both flags are passed as true here.
            TYPE_MATCH_SINGLE_LIVE -> {
                val match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchLiveBinding
                MatchLiveAdapter.bindSingleMatch(match, bindings, holder.context, true, true)
            }
            TYPE_MATCH_DOUBLE_LIVE -> {
                val match = getItem(position) as Match
                val bindings = holder.bindings as ItemMatchLiveDoubleBinding
                MatchLiveAdapter.bindDoubleMatch(match, bindings, holder.context, true, true)
            }
            // Singles serve card: only playerA1 and playerB1 appear, each with a flag, photo,
            // seeded name and tappable photo, followed by paired A/B bars for first serve, aces,
            // double faults and, when labelled, speed.
            TYPE_SERVICES -> {
                val services = getItem(position) as MatchDetailsServices
                val bindings = holder.bindings as ItemMatchDetailsServicesBinding

                // A missing player passes null to getCountryFlag. Whatever CountryUtils returns
                // for null is handed to the image loader unchanged.
                val flagA = CountryUtils.getCountryFlag(services.playerA1?.country)
                val flagB = CountryUtils.getCountryFlag(services.playerB1?.country)

                ImageUtils.loadFitCenter(bindings.flagPlayerA, flagA)
                ImageUtils.loadFitCenter(bindings.flagPlayerB, flagB)

                ImageUtils.loadPlayerIcon(
                    bindings.imagePlayerA, services.playerA1?.thumb,
                    services.playerA1?.sex
                )
                ImageUtils.loadPlayerIcon(
                    bindings.imagePlayerB, services.playerB1?.thumb,
                    services.playerB1?.sex
                )

                // The lambda reads services when the tap happens. That is the item captured in
                // this bind, so a rebound holder gets a new listener pointing at its new item.
                bindings.imagePlayerA.setOnClickListener { openPlayerDetails(holder.context, services.playerA1?.id?.toLong() ?: 0L) }
                bindings.imagePlayerB.setOnClickListener { openPlayerDetails(holder.context, services.playerB1?.id?.toLong() ?: 0L) }

                // Seed suffix: a non-null, non-zero seed becomes " [seed]", so seed 4 gives "
                // [4]". A null or 0 seed gives an empty string, and unseeded players show only the
                // capitalised short name.
                val seedA = if (services.teamA?.seed != null && services.teamA?.seed != 0) String.format(" [%d]", services.teamA?.seed) else ""
                val seedB = if (services.teamB?.seed != null && services.teamB?.seed != 0) String.format(" [%d]", services.teamB?.seed) else ""
                bindings.namePlayerA.text = "${AppUtils.capitalizeShortName(services.playerA1?.shortName)}$seedA"
                bindings.namePlayerB.text = "${AppUtils.capitalizeShortName(services.playerB1?.shortName)}$seedB"

                // First serve is already a percentage, so the bar has a fixed max of 100.
                // firstServiceA 62 fills 62% of the bar and prints "62%". Max is set before
                // progress because ProgressBar clamps progress to the current max, and a recycled
                // bar still holds its old max.
                bindings.progressBarFirstServiceA.max = 100
                bindings.progressBarFirstServiceA.progress = services.firstServiceA
                bindings.firstServiceA.text = "${services.firstServiceA}%"
                // Both sides show the same firstServiceLabel. The points cards differ here, since
                // they take a separate label per side.
                bindings.firstServiceTitleA.text = services.firstServiceLabel

                bindings.progressBarFirstServiceB.max = 100
                bindings.progressBarFirstServiceB.progress = services.firstServiceB
                bindings.firstServiceB.text = "${services.firstServiceB}%"
                bindings.firstServiceTitleB.text = services.firstServiceLabel

                // Both ace bars share one max, the sum of the two sides, so each bar shows that
                // side's share. acesA 6 and acesB 2 give max 8, with bar A at 6/8 and bar B at
                // 2/8. When neither side has aces, max and progress are both 0 and the bars draw
                // empty.
                bindings.progressBarAcesA.max = services.acesA + services.acesB
                bindings.progressBarAcesA.progress = services.acesA
                bindings.acesA.text = services.acesA.toString()
                bindings.acesTitleA.text = services.acesLabel

                bindings.progressBarAcesB.max = services.acesA + services.acesB
                bindings.progressBarAcesB.progress = services.acesB
                bindings.acesB.text = services.acesB.toString()
                bindings.acesTitleB.text = services.acesLabel

                // Double faults use the same shared-sum scale as aces. For example, 3 and 1 give
                // max 4, so bar A fills three quarters and bar B one quarter.
                bindings.progressBarFoulsA.max = services.doubleFoulsA + services.doubleFoulsB
                bindings.progressBarFoulsA.progress = services.doubleFoulsA
                bindings.foulsA.text = services.doubleFoulsA.toString()
                bindings.foulsTitleA.text = services.doubleFoulsLabel

                bindings.progressBarFoulsB.max = services.doubleFoulsA + services.doubleFoulsB
                bindings.progressBarFoulsB.progress = services.doubleFoulsB
                bindings.foulsB.text = services.doubleFoulsB.toString()
                bindings.foulsTitleB.text = services.doubleFoulsLabel

                // An empty speedLabel hides the whole speed row instead of showing zeros. The bars
                // inside keep their old values, but they stay hidden until a bind with a non-empty
                // label sets them again.
                if (services.speedLabel.isEmpty()) {
                    bindings.speedLayout.visibility = View.GONE
                } else {
                    bindings.speedLayout.visibility = View.VISIBLE
                    // Speed has no total from the item, so both bars use a fixed max of 270.
                    // ProgressBar clamps anything larger, so a speed of 290 draws a full bar while
                    // the text still reads 290.
                    bindings.progressBarSpeedA.max = 270
                    bindings.progressBarSpeedA.progress = services.speedA
                    bindings.speedA.text = services.speedA.toString()
                    bindings.speedTitleA.text = services.speedLabel

                    bindings.progressBarSpeedB.max = 270
                    bindings.progressBarSpeedB.progress = services.speedB
                    bindings.speedB.text = services.speedB.toString()
                    bindings.speedTitleB.text = services.speedLabel
                }
            }
            // Doubles serve card: the statistics are the same as the singles card, but four
            // players come through includePlayersLayout. The generated binding exposes that layout
            // as nullable, so if it is absent only the player views are skipped and the statistic
            // bars are still filled.
            TYPE_SERVICES_DOUBLE -> {
                val services = getItem(position) as MatchDetailsServices
                val bindings = holder.bindings as ItemMatchDetailsServicesDoubleBinding

                // Flags, photos, names and listeners are set for A1, A2, B1 and B2 in turn. A null
                // partner just passes nulls to the loaders, as in the singles card.
                val flagA1 = CountryUtils.getCountryFlag(services.playerA1?.country)
                val flagA2 = CountryUtils.getCountryFlag(services.playerA2?.country)
                val flagB1 = CountryUtils.getCountryFlag(services.playerB1?.country)
                val flagB2 = CountryUtils.getCountryFlag(services.playerB2?.country)

                ImageUtils.loadFitCenter(bindings.includePlayersLayout?.flagPlayerA1, flagA1)
                ImageUtils.loadFitCenter(bindings.includePlayersLayout?.flagPlayerA2, flagA2)
                ImageUtils.loadFitCenter(bindings.includePlayersLayout?.flagPlayerB1, flagB1)
                ImageUtils.loadFitCenter(bindings.includePlayersLayout?.flagPlayerB2, flagB2)

                ImageUtils.loadPlayerIcon(
                    bindings.includePlayersLayout?.imagePlayerA1,
                    services.playerA1?.thumb, services.playerA1?.sex
                )
                ImageUtils.loadPlayerIcon(
                    bindings.includePlayersLayout?.imagePlayerA2,
                    services.playerA2?.thumb, services.playerA2?.sex
                )
                ImageUtils.loadPlayerIcon(
                    bindings.includePlayersLayout?.imagePlayerB1,
                    services.playerB1?.thumb, services.playerB1?.sex
                )
                ImageUtils.loadPlayerIcon(
                    bindings.includePlayersLayout?.imagePlayerB2,
                    services.playerB2?.thumb, services.playerB2?.sex
                )

                // Both partners carry their team's seed, so seed 2 on team A appends " [2]" to
                // both the A1 and A2 names.
                val seedA = if (services.teamA?.seed != null && services.teamA?.seed != 0) String.format(" [%d]", services.teamA?.seed) else ""
                val seedB = if (services.teamB?.seed != null && services.teamB?.seed != 0) String.format(" [%d]", services.teamB?.seed) else ""
                bindings.includePlayersLayout?.namePlayerA1?.text = "${AppUtils.capitalizeShortName(services.playerA1?.shortName)}$seedA"
                bindings.includePlayersLayout?.namePlayerA2?.text = "${AppUtils.capitalizeShortName(services.playerA2?.shortName)}$seedA"
                bindings.includePlayersLayout?.namePlayerB1?.text = "${AppUtils.capitalizeShortName(services.playerB1?.shortName)}$seedB"
                bindings.includePlayersLayout?.namePlayerB2?.text = "${AppUtils.capitalizeShortName(services.playerB2?.shortName)}$seedB"

                // Each of the four photos opens its own player's details. A missing player or id
                // opens the screen with 0L, as everywhere else in this adapter.
                bindings.includePlayersLayout?.imagePlayerA1?.setOnClickListener { openPlayerDetails(holder.context, services.playerA1?.id?.toLong() ?: 0L) }
                bindings.includePlayersLayout?.imagePlayerA2?.setOnClickListener { openPlayerDetails(holder.context, services.playerA2?.id?.toLong() ?: 0L) }
                bindings.includePlayersLayout?.imagePlayerB1?.setOnClickListener { openPlayerDetails(holder.context, services.playerB1?.id?.toLong() ?: 0L) }
                bindings.includePlayersLayout?.imagePlayerB2?.setOnClickListener { openPlayerDetails(holder.context, services.playerB2?.id?.toLong() ?: 0L) }

                // From here the bars follow the same scales as the singles card: 100 for first
                // serve, the summed counts for aces and double faults, and 270 for speed.
                bindings.progressBarFirstServiceA.max = 100
                bindings.progressBarFirstServiceA.progress = services.firstServiceA
                bindings.firstServiceA.text = "${services.firstServiceA}%"
                bindings.firstServiceTitleA.text = services.firstServiceLabel

                bindings.progressBarFirstServiceB.max = 100
                bindings.progressBarFirstServiceB.progress = services.firstServiceB
                bindings.firstServiceB.text = "${services.firstServiceB}%"
                bindings.firstServiceTitleB.text = services.firstServiceLabel

                bindings.progressBarAcesA.max = services.acesA + services.acesB
                bindings.progressBarAcesA.progress = services.acesA
                bindings.acesA.text = services.acesA.toString()
                bindings.acesTitleA.text = services.acesLabel

                bindings.progressBarAcesB.max = services.acesA + services.acesB
                bindings.progressBarAcesB.progress = services.acesB
                bindings.acesB.text = services.acesB.toString()
                bindings.acesTitleB.text = services.acesLabel

                bindings.progressBarFoulsA.max = services.doubleFoulsA + services.doubleFoulsB
                bindings.progressBarFoulsA.progress = services.doubleFoulsA
                bindings.foulsA.text = services.doubleFoulsA.toString()
                bindings.foulsTitleA.text = services.doubleFoulsLabel

                bindings.progressBarFoulsB.max = services.doubleFoulsA + services.doubleFoulsB
                bindings.progressBarFoulsB.progress = services.doubleFoulsB
                bindings.foulsB.text = services.doubleFoulsB.toString()
                bindings.foulsTitleB.text = services.doubleFoulsLabel

                if (services.speedLabel.isEmpty()) {
                    bindings.speedLayout.visibility = View.GONE
                } else {
                    bindings.speedLayout.visibility = View.VISIBLE
                    bindings.progressBarSpeedA.max = 270
                    bindings.progressBarSpeedA.progress = services.speedA
                    bindings.speedA.text = services.speedA.toString()
                    bindings.speedTitleA.text = services.speedLabel

                    bindings.progressBarSpeedB.max = 270
                    bindings.progressBarSpeedB.progress = services.speedB
                    bindings.speedB.text = services.speedB.toString()
                    bindings.speedTitleB.text = services.speedLabel
                }
            }
            // The break, return and total-points cards share one layout and binding.
            // getItemViewType only routes typePoints 1, 2 and 3 here, and each value picks one
            // section title: 1 for break balls, 2 for return points, 3 for total points.
            TYPE_BREAK_POINTS, TYPE_RETURN_POINTS, TYPE_WON_POINTS -> {
                val points = getItem(position) as MatchDetailsPoints
                val bindings = holder.bindings as ItemMatchDetailsPointsBinding

                when(points.typePoints) {
                    1 -> bindings.sectionTitle.text = holder.context.getString(R.string.match_center_header_break_balls)
                    2 -> bindings.sectionTitle.text = holder.context.getString(R.string.match_center_header_points_return)
                    3 -> bindings.sectionTitle.text = holder.context.getString(R.string.match_center_header_total_points)
                }

                // The player header is the same as in the serve card: flag, photo, seeded short
                // name and a tappable photo for playerA1 and playerB1.
                val flagA = CountryUtils.getCountryFlag(points.playerA1?.country)
                val flagB = CountryUtils.getCountryFlag(points.playerB1?.country)

                ImageUtils.loadFitCenter(bindings.flagPlayerA, flagA)
                ImageUtils.loadFitCenter(bindings.flagPlayerB, flagB)

                ImageUtils.loadPlayerIcon(
                    bindings.imagePlayerA, points.playerA1?.thumb,
                    points.playerA1?.sex
                )
                ImageUtils.loadPlayerIcon(
                    bindings.imagePlayerB, points.playerB1?.thumb,
                    points.playerB1?.sex
                )

                bindings.imagePlayerA.setOnClickListener { openPlayerDetails(holder.context, points.playerA1?.id?.toLong() ?: 0L) }
                bindings.imagePlayerB.setOnClickListener { openPlayerDetails(holder.context, points.playerB1?.id?.toLong() ?: 0L) }

                val seedA = if (points.teamA?.seed != null && points.teamA?.seed != 0) String.format(" [%d]", points.teamA?.seed) else ""
                val seedB = if (points.teamB?.seed != null && points.teamB?.seed != 0) String.format(" [%d]", points.teamB?.seed) else ""
                bindings.namePlayerA.text = "${AppUtils.capitalizeShortName(points.playerA1?.shortName)}$seedA"
                bindings.namePlayerB.text = "${AppUtils.capitalizeShortName(points.playerB1?.shortName)}$seedB"

                // Each side's bar uses that side's own total as max, so the two bars are not on a
                // shared scale. pointsWinA 3 of pointsTotalA 7 fills 3/7 of bar A and prints
                // "3/7". A total of 0 gives an empty bar and "0/0".
                bindings.progressBarBreakPointsA.max = points.pointsTotalA
                bindings.progressBarBreakPointsA.progress = points.pointsWinA
                bindings.breakPointsA.text = "${points.pointsWinA}/${points.pointsTotalA}"

                bindings.progressBarBreakPointsB.max = points.pointsTotalB
                bindings.progressBarBreakPointsB.progress = points.pointsWinB
                bindings.breakPointsB.text = "${points.pointsWinB}/${points.pointsTotalB}"

                // The percentage comes ready-made in pointsPercentA and is not computed from
                // win/total here. The bar has a fixed max of 100, and the labels are per side:
                // pointsPercentLabelA and pointsPercentLabelB.
                bindings.progressBarBreakPointsPercentA.max = 100
                bindings.progressBarBreakPointsPercentA.progress = points.pointsPercentA
                bindings.breakPointsPercentA.text = "${points.pointsPercentA}%"
                bindings.breakPointsPercentTitleA.text = points.pointsPercentLabelA

                bindings.progressBarBreakPointsPercentB.max = 100
                bindings.progressBarBreakPointsPercentB.progress = points.pointsPercentB
                bindings.breakPointsPercentB.text = "${points.pointsPercentB}%"
                bindings.breakPointsPercentTitleB.text = points.pointsPercentLabelB
            }
            // Doubles version of the three points cards: the same title choice by typePoints and
            // the same two pairs of bars, with four players drawn from the included players
            // layout.
            TYPE_BREAK_POINTS_DOUBLE, TYPE_RETURN_POINTS_DOUBLE, TYPE_WON_POINTS_DOUBLE -> {
                val points = getItem(position) as MatchDetailsPoints
                val bindings = holder.bindings as ItemMatchDetailsPointsDoubleBinding

                when(points.typePoints) {
                    1 -> bindings.sectionTitle.text = holder.context.getString(R.string.match_center_header_break_balls)
                    2 -> bindings.sectionTitle.text = holder.context.getString(R.string.match_center_header_points_return)
                    3 -> bindings.sectionTitle.text = holder.context.getString(R.string.match_center_header_total_points)
                }

                val flagA1 = CountryUtils.getCountryFlag(points.playerA1?.country)
                val flagA2 = CountryUtils.getCountryFlag(points.playerA2?.country)
                val flagB1 = CountryUtils.getCountryFlag(points.playerB1?.country)
                val flagB2 = CountryUtils.getCountryFlag(points.playerB2?.country)

                ImageUtils.loadFitCenter(bindings.includePlayersLayout?.flagPlayerA1, flagA1)
                ImageUtils.loadFitCenter(bindings.includePlayersLayout?.flagPlayerA2, flagA2)
                ImageUtils.loadFitCenter(bindings.includePlayersLayout?.flagPlayerB1, flagB1)
                ImageUtils.loadFitCenter(bindings.includePlayersLayout?.flagPlayerB2, flagB2)

                ImageUtils.loadPlayerIcon(
                    bindings.includePlayersLayout?.imagePlayerA1,
                    points.playerA1?.thumb, points.playerA1?.sex
                )
                ImageUtils.loadPlayerIcon(
                    bindings.includePlayersLayout?.imagePlayerA2,
                    points.playerA2?.thumb, points.playerA2?.sex
                )
                ImageUtils.loadPlayerIcon(
                    bindings.includePlayersLayout?.imagePlayerB1,
                    points.playerB1?.thumb, points.playerB1?.sex
                )
                ImageUtils.loadPlayerIcon(
                    bindings.includePlayersLayout?.imagePlayerB2,
                    points.playerB2?.thumb, points.playerB2?.sex
                )

                // As in the doubles serve card, both partners share the team seed and names come
                // from shortName through capitalizeShortName.
                val seedA = if (points.teamA?.seed != null && points.teamA?.seed != 0) String.format(" [%d]", points.teamA?.seed) else ""
                val seedB = if (points.teamB?.seed != null && points.teamB?.seed != 0) String.format(" [%d]", points.teamB?.seed) else ""
                bindings.includePlayersLayout?.namePlayerA1?.text = "${AppUtils.capitalizeShortName(points.playerA1?.shortName)}$seedA"
                bindings.includePlayersLayout?.namePlayerA2?.text = "${AppUtils.capitalizeShortName(points.playerA2?.shortName)}$seedA"
                bindings.includePlayersLayout?.namePlayerB1?.text = "${AppUtils.capitalizeShortName(points.playerB1?.shortName)}$seedB"
                bindings.includePlayersLayout?.namePlayerB2?.text = "${AppUtils.capitalizeShortName(points.playerB2?.shortName)}$seedB"

                bindings.includePlayersLayout?.imagePlayerA1?.setOnClickListener { openPlayerDetails(holder.context, points.playerA1?.id?.toLong() ?: 0L) }
                bindings.includePlayersLayout?.imagePlayerA2?.setOnClickListener { openPlayerDetails(holder.context, points.playerA2?.id?.toLong() ?: 0L) }
                bindings.includePlayersLayout?.imagePlayerB1?.setOnClickListener { openPlayerDetails(holder.context, points.playerB1?.id?.toLong() ?: 0L) }
                bindings.includePlayersLayout?.imagePlayerB2?.setOnClickListener { openPlayerDetails(holder.context, points.playerB2?.id?.toLong() ?: 0L) }

                bindings.progressBarBreakPointsA.max = points.pointsTotalA
                bindings.progressBarBreakPointsA.progress = points.pointsWinA
                bindings.breakPointsA.text = "${points.pointsWinA}/${points.pointsTotalA}"

                bindings.progressBarBreakPointsB.max = points.pointsTotalB
                bindings.progressBarBreakPointsB.progress = points.pointsWinB
                bindings.breakPointsB.text = "${points.pointsWinB}/${points.pointsTotalB}"

                bindings.progressBarBreakPointsPercentA.max = 100
                bindings.progressBarBreakPointsPercentA.progress = points.pointsPercentA
                bindings.breakPointsPercentA.text = "${points.pointsPercentA}%"
                bindings.breakPointsPercentTitleA.text = points.pointsPercentLabelA

                bindings.progressBarBreakPointsPercentB.max = 100
                bindings.progressBarBreakPointsPercentB.progress = points.pointsPercentB
                bindings.breakPointsPercentB.text = "${points.pointsPercentB}%"
                bindings.breakPointsPercentTitleB.text = points.pointsPercentLabelB
            }
            // Unforced errors appear as plain counts with no bar, so no max or scale is involved.
            // The player header matches the other singles cards.
            TYPE_UNFORCED_ERRORS -> {
                val points = getItem(position) as MatchDetailsUnforcedErrors
                val bindings = holder.bindings as ItemMatchDetailsUnforcedErrorsBinding

                val flagA = CountryUtils.getCountryFlag(points.playerA1?.country)
                val flagB = CountryUtils.getCountryFlag(points.playerB1?.country)

                ImageUtils.loadFitCenter(bindings.flagPlayerA, flagA)
                ImageUtils.loadFitCenter(bindings.flagPlayerB, flagB)

                ImageUtils.loadPlayerIcon(
                    bindings.imagePlayerA, points.playerA1?.thumb,
                    points.playerA1?.sex
                )
                ImageUtils.loadPlayerIcon(
                    bindings.imagePlayerB, points.playerB1?.thumb,
                    points.playerB1?.sex
                )

                bindings.imagePlayerA.setOnClickListener { openPlayerDetails(holder.context, points.playerA1?.id?.toLong() ?: 0L) }
                bindings.imagePlayerB.setOnClickListener { openPlayerDetails(holder.context, points.playerB1?.id?.toLong() ?: 0L) }

                val seedA = if (points.teamA?.seed != null && points.teamA?.seed != 0) String.format(" [%d]", points.teamA?.seed) else ""
                val seedB = if (points.teamB?.seed != null && points.teamB?.seed != 0) String.format(" [%d]", points.teamB?.seed) else ""
                bindings.namePlayerA.text = "${AppUtils.capitalizeShortName(points.playerA1?.shortName)}$seedA"
                bindings.namePlayerB.text = "${AppUtils.capitalizeShortName(points.playerB1?.shortName)}$seedB"

                bindings.errorsA.text = points.errorsA.toString()
                bindings.errorsB.text = points.errorsB.toString()
            }
            // Doubles unforced-errors card: four players, and the error counts again as plain
            // text.
            TYPE_UNFORCED_ERRORS_DOUBLE -> {
                val points = getItem(position) as MatchDetailsUnforcedErrors
                val bindings = holder.bindings as ItemMatchDetailsUnforcedErrorsDoubleBinding

                val flagA1 = CountryUtils.getCountryFlag(points.playerA1?.country)
                val flagA2 = CountryUtils.getCountryFlag(points.playerA2?.country)
                val flagB1 = CountryUtils.getCountryFlag(points.playerB1?.country)
                val flagB2 = CountryUtils.getCountryFlag(points.playerB2?.country)

                ImageUtils.loadFitCenter(bindings.includePlayersLayout?.flagPlayerA1, flagA1)
                ImageUtils.loadFitCenter(bindings.includePlayersLayout?.flagPlayerA2, flagA2)
                ImageUtils.loadFitCenter(bindings.includePlayersLayout?.flagPlayerB1, flagB1)
                ImageUtils.loadFitCenter(bindings.includePlayersLayout?.flagPlayerB2, flagB2)

                ImageUtils.loadPlayerIcon(
                    bindings.includePlayersLayout?.imagePlayerA1,
                    points.playerA1?.thumb, points.playerA1?.sex
                )
                ImageUtils.loadPlayerIcon(
                    bindings.includePlayersLayout?.imagePlayerA2,
                    points.playerA2?.thumb, points.playerA2?.sex
                )
                ImageUtils.loadPlayerIcon(
                    bindings.includePlayersLayout?.imagePlayerB1,
                    points.playerB1?.thumb, points.playerB1?.sex
                )
                ImageUtils.loadPlayerIcon(
                    bindings.includePlayersLayout?.imagePlayerB2,
                    points.playerB2?.thumb, points.playerB2?.sex
                )

                bindings.includePlayersLayout?.imagePlayerA1?.setOnClickListener { openPlayerDetails(holder.context, points.playerA1?.id?.toLong() ?: 0L) }
                bindings.includePlayersLayout?.imagePlayerA2?.setOnClickListener { openPlayerDetails(holder.context, points.playerA2?.id?.toLong() ?: 0L) }
                bindings.includePlayersLayout?.imagePlayerB1?.setOnClickListener { openPlayerDetails(holder.context, points.playerB1?.id?.toLong() ?: 0L) }
                bindings.includePlayersLayout?.imagePlayerB2?.setOnClickListener { openPlayerDetails(holder.context, points.playerB2?.id?.toLong() ?: 0L) }

                val seedA = if (points.teamA?.seed != null && points.teamA?.seed != 0) String.format(" [%d]", points.teamA?.seed) else ""
                val seedB = if (points.teamB?.seed != null && points.teamB?.seed != 0) String.format(" [%d]", points.teamB?.seed) else ""
                // The doubles serve and points cards name players by capitalizeShortName on
                // shortName. This card instead uses AppUtils.capitalize on lastName, still
                // followed by the team's seed suffix.
                bindings.includePlayersLayout?.namePlayerA1?.text = "${AppUtils.capitalize(points.playerA1?.lastName)}$seedA"
                bindings.includePlayersLayout?.namePlayerA2?.text = "${AppUtils.capitalize(points.playerA2?.lastName)}$seedA"
                bindings.includePlayersLayout?.namePlayerB1?.text = "${AppUtils.capitalize(points.playerB1?.lastName)}$seedB"
                bindings.includePlayersLayout?.namePlayerB2?.text = "${AppUtils.capitalize(points.playerB2?.lastName)}$seedB"

                bindings.errorsA.text = points.errorsA.toString()
                bindings.errorsB.text = points.errorsB.toString()
            }
            // Singles winners card: the usual two-player header and two bars that share one max.
            TYPE_WINNERS -> {
                val points = getItem(position) as MatchDetailsWinners
                val bindings = holder.bindings as ItemMatchDetailsWinnersBinding

                val flagA = CountryUtils.getCountryFlag(points.playerA1?.country)
                val flagB = CountryUtils.getCountryFlag(points.playerB1?.country)

                ImageUtils.loadFitCenter(bindings.flagPlayerA, flagA)
                ImageUtils.loadFitCenter(bindings.flagPlayerB, flagB)

                ImageUtils.loadPlayerIcon(
                    bindings.imagePlayerA, points.playerA1?.thumb,
                    points.playerA1?.sex
                )
                ImageUtils.loadPlayerIcon(
                    bindings.imagePlayerB, points.playerB1?.thumb,
                    points.playerB1?.sex
                )

                bindings.imagePlayerA.setOnClickListener { openPlayerDetails(holder.context, points.playerA1?.id?.toLong() ?: 0L) }
                bindings.imagePlayerB.setOnClickListener { openPlayerDetails(holder.context, points.playerB1?.id?.toLong() ?: 0L) }

                val seedA = if (points.teamA?.seed != null && points.teamA?.seed != 0) String.format(" [%d]", points.teamA?.seed) else ""
                val seedB = if (points.teamB?.seed != null && points.teamB?.seed != 0) String.format(" [%d]", points.teamB?.seed) else ""
                bindings.namePlayerA.text = ("${AppUtils.capitalizeShortName(points.playerA1?.shortName)}$seedA")
                bindings.namePlayerB.text = ("${AppUtils.capitalizeShortName(points.playerB1?.shortName)}$seedB")

                // One max serves both bars: winnersA 20 and winnersB 30 give max 50, so bar A
                // fills 20/50 and bar B 30/50. With 0 and 0 both bars are empty.
                val max = (points.winnersA + points.winnersB)
                bindings.progressBarWinnersA.max = max
                bindings.progressBarWinnersA.progress = points.winnersA
                bindings.winnersA.text = points.winnersA.toString()

                bindings.progressBarWinnersB.max = max
                bindings.progressBarWinnersB.progress = points.winnersB
                bindings.winnersB.text = points.winnersB.toString()
            }
            // Doubles winners card: the four-player header plus the same shared-max bars as the
            // singles card.
            TYPE_WINNERS_DOUBLE -> {
                val points = getItem(position) as MatchDetailsWinners
                val bindings = holder.bindings as ItemMatchDetailsWinnersDoubleBinding

                val flagA1 = CountryUtils.getCountryFlag(points.playerA1?.country)
                val flagA2 = CountryUtils.getCountryFlag(points.playerA2?.country)
                val flagB1 = CountryUtils.getCountryFlag(points.playerB1?.country)
                val flagB2 = CountryUtils.getCountryFlag(points.playerB2?.country)

                ImageUtils.loadFitCenter(bindings.includePlayersLayout?.flagPlayerA1, flagA1)
                ImageUtils.loadFitCenter(bindings.includePlayersLayout?.flagPlayerA2, flagA2)
                ImageUtils.loadFitCenter(bindings.includePlayersLayout?.flagPlayerB1, flagB1)
                ImageUtils.loadFitCenter(bindings.includePlayersLayout?.flagPlayerB2, flagB2)

                ImageUtils.loadPlayerIcon(
                    bindings.includePlayersLayout?.imagePlayerA1,
                    points.playerA1?.thumb, points.playerA1?.sex
                )
                ImageUtils.loadPlayerIcon(
                    bindings.includePlayersLayout?.imagePlayerA2,
                    points.playerA2?.thumb, points.playerA2?.sex
                )
                ImageUtils.loadPlayerIcon(
                    bindings.includePlayersLayout?.imagePlayerB1,
                    points.playerB1?.thumb, points.playerB1?.sex
                )
                ImageUtils.loadPlayerIcon(
                    bindings.includePlayersLayout?.imagePlayerB2,
                    points.playerB2?.thumb, points.playerB2?.sex
                )

                bindings.includePlayersLayout?.imagePlayerA1?.setOnClickListener { openPlayerDetails(holder.context, points.playerA1?.id?.toLong() ?: 0L) }
                bindings.includePlayersLayout?.imagePlayerA2?.setOnClickListener { openPlayerDetails(holder.context, points.playerA2?.id?.toLong() ?: 0L) }
                bindings.includePlayersLayout?.imagePlayerB1?.setOnClickListener { openPlayerDetails(holder.context, points.playerB1?.id?.toLong() ?: 0L) }
                bindings.includePlayersLayout?.imagePlayerB2?.setOnClickListener { openPlayerDetails(holder.context, points.playerB2?.id?.toLong() ?: 0L) }

                val seedA = if (points.teamA?.seed != null && points.teamA?.seed != 0) String.format(" [%d]", points.teamA?.seed) else ""
                val seedB = if (points.teamB?.seed != null && points.teamB?.seed != 0) String.format(" [%d]", points.teamB?.seed) else ""
                // Like the doubles unforced-errors card, names here come from lastName through
                // AppUtils.capitalize, not from shortName.
                bindings.includePlayersLayout?.namePlayerA1?.text = "${AppUtils.capitalize(points.playerA1?.lastName)}$seedA"
                bindings.includePlayersLayout?.namePlayerA2?.text = "${AppUtils.capitalize(points.playerA2?.lastName)}$seedA"
                bindings.includePlayersLayout?.namePlayerB1?.text = "${AppUtils.capitalize(points.playerB1?.lastName)}$seedB"
                bindings.includePlayersLayout?.namePlayerB2?.text = "${AppUtils.capitalize(points.playerB2?.lastName)}$seedB"

                val max = (points.winnersA + points.winnersB)
                bindings.progressBarWinnersA.max = max
                bindings.progressBarWinnersA.progress = points.winnersA
                bindings.winnersA.text = points.winnersA.toString()

                bindings.progressBarWinnersB.max = max
                bindings.progressBarWinnersB.progress = points.winnersB
                bindings.winnersB.text = points.winnersB.toString()
            }
            // Net-points card: one MatchDetailsPoints with typePoints 4, shown in a two-page
            // pager. The same object is added twice, so the page index passed to setData in
            // NetPointsPagerAdapter is the only difference between the two pages.
            TYPE_NET_POINTS -> {
                val points = getItem(position) as MatchDetailsPoints
                val bindings = holder.bindings as ItemMatchDetailsNetPointsPagerBinding

                val list = ArrayList<MatchDetailsPoints>()
                list.add(points)
                list.add(points)

                // A new pager adapter is built on every bind. Assigning it to the reused ViewPager
                // replaces whatever pages a previous row left there.
                val pagerAdapter = NetPointsPagerAdapter(holder.context)
                pagerAdapter.setData(list)
                // The order of these steps matters. Old listeners are removed first, because this
                // ViewPager may come from an earlier bind and would otherwise keep running that
                // card's listener. setupWithViewPager then registers the TabLayout's own page
                // listener again, so clearing after it would cut the tabs off from the pager. The
                // tabs pick up the adapter assigned next through the adapter-change listener that
                // setupWithViewPager installs.
                bindings.pager.clearOnPageChangeListeners()
                bindings.tabLayout.setupWithViewPager(bindings.pager)
                bindings.pager.adapter = pagerAdapter

                // Restores the stored page. A new adapter starts on page 0, so that case only
                // needs the buttons set. Any other value jumps there without animation. The jump
                // happens before the listener below is added, so it does not write the position
                // back.
                if (netPointsPagerPosition == 0) {
                    bindings.nextBtn.visibility = View.VISIBLE
                    bindings.prevBtn.visibility = View.GONE
                } else {
                    bindings.nextBtn.visibility = View.GONE
                    bindings.prevBtn.visibility = View.VISIBLE
                    bindings.pager.setCurrentItem(netPointsPagerPosition, false)
                }

                // Button taps change the page, which fires onPageSelected below. That listener
                // saves the position, so the click listeners do not have to.
                bindings.prevBtn.setOnClickListener(NetPointsPrevClickListener(bindings))
                bindings.nextBtn.setOnClickListener(NetPointsNextClickListener(bindings))

                // Keeps the buttons in line with swipes, tab taps and button taps, and stores the
                // selected page so the next bind reopens on it. Page values other than 0 and 1
                // leave the buttons unchanged but are still stored.
                bindings.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

                    override fun onPageSelected(page: Int) {
                        when(page) {
                            0 -> {
                                bindings.nextBtn.visibility = View.VISIBLE
                                bindings.prevBtn.visibility = View.GONE
                            }
                            1 -> {
                                bindings.nextBtn.visibility = View.GONE
                                bindings.prevBtn.visibility = View.VISIBLE
                            }
                        }
                        setNetPointsPagerPosition(page)
                    }
                })
            }
            // Won-ball card: the player header is filled from wonBallFirst only. The pager shows
            // wonBallFirst on page 0 and wonBallSecond on page 1.
            TYPE_WON_BALL -> {
                val points: MatchDetailsWonBall = getItem(position) as MatchDetailsWonBall
                val bindings = holder.bindings as ItemMatchDetailsWonBallPagerBinding

                ImageUtils.loadPlayerIcon(
                    bindings.imagePlayerA,
                    points.wonBallFirst?.playerA1?.thumb, points.wonBallFirst?.playerA1?.sex
                )
                ImageUtils.loadPlayerIcon(
                    bindings.imagePlayerB,
                    points.wonBallFirst?.playerB1?.thumb, points.wonBallFirst?.playerB1?.sex
                )

                // Photo taps look up the players through wonBallFirst when the tap happens. A null
                // wonBallFirst, player or id gives 0L.
                bindings.imagePlayerA.setOnClickListener { openPlayerDetails(holder.context, points.wonBallFirst?.playerA1?.id?.toLong() ?: 0L) }
                bindings.imagePlayerB.setOnClickListener { openPlayerDetails(holder.context, points.wonBallFirst?.playerB1?.id?.toLong() ?: 0L) }

                val flagA = CountryUtils.getCountryFlag(points.wonBallFirst?.playerA1?.country)
                val flagB = CountryUtils.getCountryFlag(points.wonBallFirst?.playerB1?.country)

                ImageUtils.loadFitCenter(bindings.flagPlayerA, flagA)
                ImageUtils.loadFitCenter(bindings.flagPlayerB, flagB)

                // The seed comes from wonBallFirst's teams, with the same " [n]" rule as the other
                // cards. A null wonBallFirst leaves both suffixes empty.
                val seedA = if (points.wonBallFirst?.teamA?.seed != null && points.wonBallFirst?.teamA?.seed != 0) String.format(" [%d]", points.wonBallFirst?.teamA?.seed) else ""
                val seedB = if (points.wonBallFirst?.teamB?.seed != null && points.wonBallFirst?.teamB?.seed != 0) String.format(" [%d]", points.wonBallFirst?.teamB?.seed) else ""

                // TextUtils.isEmpty is true for both null and "", so in either case the name is
                // left blank, without a seed. Otherwise the capitalised short name gets the seed
                // suffix.
                bindings.namePlayerA.text = if (TextUtils.isEmpty(points.wonBallFirst?.playerA1?.shortName)) "" else ("${AppUtils.capitalizeShortName(points.wonBallFirst?.playerA1?.shortName)}$seedA")
                bindings.namePlayerB.text = if (TextUtils.isEmpty(points.wonBallFirst?.playerB1?.shortName)) "" else ("${AppUtils.capitalizeShortName(points.wonBallFirst?.playerB1?.shortName)}$seedB")

                // Both halves must be present at this point. The !! operators throw
                // NullPointerException when wonBallFirst or wonBallSecond is null, after the
                // header above has already been filled through safe calls.
                val list = ArrayList<MatchDetailsPoints>()
                list.add(points.wonBallFirst!!)
                list.add(points.wonBallSecond!!)

                val pagerAdapter = WonBallPagerAdapter(holder.context)
                pagerAdapter.setData(list)
                // The listener reset, tab setup and adapter assignment follow the same order as in
                // the net-points card, for the same reasons.
                bindings.pager.clearOnPageChangeListeners()
                bindings.tabLayout.setupWithViewPager(bindings.pager)
                bindings.pager.adapter = pagerAdapter

                // The page comes from wonBallPagerPosition, which is shared with the doubles
                // won-ball card. For example, leaving a singles card on page 1 makes the next
                // doubles card bound open on page 1.
                if (wonBallPagerPosition == 0) {
                    bindings.nextBtn.visibility = View.VISIBLE
                    bindings.prevBtn.visibility = View.GONE
                } else {
                    bindings.nextBtn.visibility = View.GONE
                    bindings.prevBtn.visibility = View.VISIBLE
                    bindings.pager.setCurrentItem(wonBallPagerPosition, false)
                }

                bindings.prevBtn.setOnClickListener(WonBallPrevClickListener(bindings))
                bindings.nextBtn.setOnClickListener(WonBallNextClickListener(bindings))

                // Stores the page through setWonBallPagerPosition, the one setter used by both
                // won-ball layouts.
                bindings.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

                    override fun onPageSelected(page: Int) {
                        when(page) {
                            0 -> {
                                bindings.nextBtn.visibility = View.VISIBLE
                                bindings.prevBtn.visibility = View.GONE
                            }
                            1 -> {
                                bindings.nextBtn.visibility = View.GONE
                                bindings.prevBtn.visibility = View.VISIBLE
                            }
                        }
                        setWonBallPagerPosition(page)
                    }
                })
            }
            // Doubles won-ball card: the same flow as the singles card, with four players taken
            // from wonBallFirst and a blank name for any partner whose shortName is null or empty.
            TYPE_WON_BALL_DOUBLE -> {
                val points: MatchDetailsWonBall = getItem(position) as MatchDetailsWonBall
                val bindings = holder.bindings as ItemMatchDetailsWonBallPagerDoubleBinding

                ImageUtils.loadPlayerIcon(
                    bindings.includePlayersLayout?.imagePlayerA1,
                    points.wonBallFirst?.playerA1?.thumb, points.wonBallFirst?.playerA1?.sex
                )
                ImageUtils.loadPlayerIcon(
                    bindings.includePlayersLayout?.imagePlayerA2,
                    points.wonBallFirst?.playerA2?.thumb, points.wonBallFirst?.playerA2?.sex
                )
                ImageUtils.loadPlayerIcon(
                    bindings.includePlayersLayout?.imagePlayerB1,
                    points.wonBallFirst?.playerB1?.thumb, points.wonBallFirst?.playerB1?.sex
                )
                ImageUtils.loadPlayerIcon(
                    bindings.includePlayersLayout?.imagePlayerB2,
                    points.wonBallFirst?.playerB2?.thumb, points.wonBallFirst?.playerB2?.sex
                )

                bindings.includePlayersLayout?.imagePlayerA1?.setOnClickListener { openPlayerDetails(holder.context, points.wonBallFirst?.playerA1?.id?.toLong() ?: 0L) }
                bindings.includePlayersLayout?.imagePlayerA2?.setOnClickListener { openPlayerDetails(holder.context, points.wonBallFirst?.playerA2?.id?.toLong() ?: 0L) }
                bindings.includePlayersLayout?.imagePlayerB1?.setOnClickListener { openPlayerDetails(holder.context, points.wonBallFirst?.playerB1?.id?.toLong() ?: 0L) }
                bindings.includePlayersLayout?.imagePlayerB2?.setOnClickListener { openPlayerDetails(holder.context, points.wonBallFirst?.playerB2?.id?.toLong() ?: 0L) }

                val flagA1 = CountryUtils.getCountryFlag(points.wonBallFirst?.playerA1?.country)
                val flagA2 = CountryUtils.getCountryFlag(points.wonBallFirst?.playerA2?.country)
                val flagB1 = CountryUtils.getCountryFlag(points.wonBallFirst?.playerB1?.country)
                val flagB2 = CountryUtils.getCountryFlag(points.wonBallFirst?.playerB2?.country)

                ImageUtils.loadFitCenter(bindings.includePlayersLayout?.flagPlayerA1, flagA1)
                ImageUtils.loadFitCenter(bindings.includePlayersLayout?.flagPlayerA2, flagA2)
                ImageUtils.loadFitCenter(bindings.includePlayersLayout?.flagPlayerB1, flagB1)
                ImageUtils.loadFitCenter(bindings.includePlayersLayout?.flagPlayerB2, flagB2)

                val seedA = if (points.wonBallFirst?.teamA?.seed != null && points.wonBallFirst?.teamA?.seed != 0) String.format(" [%d]", points.wonBallFirst?.teamA?.seed) else ""
                val seedB = if (points.wonBallFirst?.teamB?.seed != null && points.wonBallFirst?.teamB?.seed != 0) String.format(" [%d]", points.wonBallFirst?.teamB?.seed) else ""

                bindings.includePlayersLayout?.namePlayerA1?.text = if (TextUtils.isEmpty(points.wonBallFirst?.playerA1?.shortName)) "" else ("${AppUtils.capitalizeShortName(points.wonBallFirst?.playerA1?.shortName)}$seedA")
                bindings.includePlayersLayout?.namePlayerA2?.text = if (TextUtils.isEmpty(points.wonBallFirst?.playerA2?.shortName)) "" else ("${AppUtils.capitalizeShortName(points.wonBallFirst?.playerA2?.shortName)}$seedA")
                bindings.includePlayersLayout?.namePlayerB1?.text = if (TextUtils.isEmpty(points.wonBallFirst?.playerB1?.shortName)) "" else ("${AppUtils.capitalizeShortName(points.wonBallFirst?.playerB1?.shortName)}$seedB")
                bindings.includePlayersLayout?.namePlayerB2?.text = if (TextUtils.isEmpty(points.wonBallFirst?.playerB2?.shortName)) "" else ("${AppUtils.capitalizeShortName(points.wonBallFirst?.playerB2?.shortName)}$seedB")

                // The same non-null requirement on wonBallFirst and wonBallSecond applies here. A
                // null half throws at the !! after the header has been filled.
                val list = ArrayList<MatchDetailsPoints>()
                list.add(points.wonBallFirst!!)
                list.add(points.wonBallSecond!!)

                val pagerAdapter = WonBallPagerAdapter(holder.context)
                pagerAdapter.setData(list)
                bindings.pager.clearOnPageChangeListeners()
                bindings.tabLayout.setupWithViewPager(bindings.pager)
                bindings.pager.adapter = pagerAdapter

                if (wonBallPagerPosition == 0) {
                    bindings.nextBtn.visibility = View.VISIBLE
                    bindings.prevBtn.visibility = View.GONE
                } else {
                    bindings.nextBtn.visibility = View.GONE
                    bindings.prevBtn.visibility = View.VISIBLE
                    bindings.pager.setCurrentItem(wonBallPagerPosition, false)
                }

                // The doubles binding is a different generated class from the singles one, so its
                // buttons need the listener classes typed to
                // ItemMatchDetailsWonBallPagerDoubleBinding.
                bindings.prevBtn.setOnClickListener(WonBallDoublePrevClickListener(bindings))
                bindings.nextBtn.setOnClickListener(WonBallDoubleNextClickListener(bindings))

                bindings.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

                    override fun onPageSelected(page: Int) {
                        when(page) {
                            0 -> {
                                bindings.nextBtn.visibility = View.VISIBLE
                                bindings.prevBtn.visibility = View.GONE
                            }
                            1 -> {
                                bindings.nextBtn.visibility = View.GONE
                                bindings.prevBtn.visibility = View.VISIBLE
                            }
                        }
                        setWonBallPagerPosition(page)
                    }
                })
            }
            // Court-area card: like the net-points card, one MatchDetailsArea fills both pages,
            // and AreaPagerAdapter tells them apart only by page index.
            TYPE_AREA -> {
                val area: MatchDetailsArea = getItem(position) as MatchDetailsArea
                val bindings = holder.bindings as ItemMatchDetailsAreaPagerBinding

                val list = ArrayList<MatchDetailsArea>()
                list.add(area)
                list.add(area)

                val pagerAdapter = AreaPagerAdapter(holder.context)
                pagerAdapter.setData(list)
                bindings.pager.clearOnPageChangeListeners()
                bindings.tabLayout.setupWithViewPager(bindings.pager)
                bindings.pager.adapter = pagerAdapter

                // Same restore rule as the other pagers: 0 only sets the buttons, and any other
                // stored page is jumped to without animation before the page listener is attached.
                if (areaPagerPosition == 0) {
                    bindings.nextBtn.visibility = View.VISIBLE
                    bindings.prevBtn.visibility = View.GONE
                } else {
                    bindings.nextBtn.visibility = View.GONE
                    bindings.prevBtn.visibility = View.VISIBLE
                    bindings.pager.setCurrentItem(areaPagerPosition, false)
                }

                bindings.prevBtn.setOnClickListener(AreaPrevClickListener(bindings))
                bindings.nextBtn.setOnClickListener(AreaNextClickListener(bindings))

                // Records area page changes in areaPagerPosition, which getItemViewType and the
                // other cards never read.
                bindings.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

                    override fun onPageSelected(page: Int) {
                        when(page) {
                            0 -> {
                                bindings.nextBtn.visibility = View.VISIBLE
                                bindings.prevBtn.visibility = View.GONE
                            }
                            1 -> {
                                bindings.nextBtn.visibility = View.GONE
                                bindings.prevBtn.visibility = View.VISIBLE
                            }
                        }
                        setAreaPagerPosition(page)
                    }
                })
            }
        }
    }

    /**
     * Goes back to page 0 without animation and swaps the buttons at once. The stored position is
     * updated by the page listener attached in onBind, which fires because the page actually
     * changes. Tapping while already on page 0 changes nothing in ViewPager, so no listener runs.
     */
    class NetPointsPrevClickListener(
        private val bindings: ItemMatchDetailsNetPointsPagerBinding
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            bindings.nextBtn.visibility = View.VISIBLE
            bindings.prevBtn.visibility = View.GONE
            bindings.pager.setCurrentItem(0, false)
        }
    }

    /**
     * Jumps to page 1, the last of the two pages, so only the previous button is left visible.
     */
    class NetPointsNextClickListener(
        private val bindings: ItemMatchDetailsNetPointsPagerBinding
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            bindings.nextBtn.visibility = View.GONE
            bindings.prevBtn.visibility = View.VISIBLE
            bindings.pager.setCurrentItem(1, false)
        }
    }

    /**
     * Won-ball version of the previous-page listener, tied to the singles won-ball binding. The
     * other pager cards differ only in binding type and use their own classes.
     */
    class WonBallPrevClickListener(
        private val bindings: ItemMatchDetailsWonBallPagerBinding
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            bindings.nextBtn.visibility = View.VISIBLE
            bindings.prevBtn.visibility = View.GONE
            bindings.pager.setCurrentItem(0, false)
        }
    }

    /**
     * Singles won-ball next button: moves to page 1, whose view is built from wonBallSecond.
     */
    class WonBallNextClickListener(
        private val bindings: ItemMatchDetailsWonBallPagerBinding
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            bindings.nextBtn.visibility = View.GONE
            bindings.prevBtn.visibility = View.VISIBLE
            bindings.pager.setCurrentItem(1, false)
        }
    }

    /**
     * Doubles won-ball previous button. It returns to page 0, the wonBallFirst page, and
     * setWonBallPagerPosition is then called through the page listener.
     */
    class WonBallDoublePrevClickListener(
        private val bindings: ItemMatchDetailsWonBallPagerDoubleBinding
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            bindings.nextBtn.visibility = View.VISIBLE
            bindings.prevBtn.visibility = View.GONE
            bindings.pager.setCurrentItem(0, false)
        }
    }

    /**
     * Doubles won-ball next button, with the same effect as the singles one on the doubles
     * binding.
     */
    class WonBallDoubleNextClickListener(
        private val bindings: ItemMatchDetailsWonBallPagerDoubleBinding
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            bindings.nextBtn.visibility = View.GONE
            bindings.prevBtn.visibility = View.VISIBLE
            bindings.pager.setCurrentItem(1, false)
        }
    }

    /**
     * Area previous button. Back on page 0, the area pager's setter stores 0 through the page
     * listener.
     */
    class AreaPrevClickListener(
        private val bindings: ItemMatchDetailsAreaPagerBinding
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            bindings.nextBtn.visibility = View.VISIBLE
            bindings.prevBtn.visibility = View.GONE
            bindings.pager.setCurrentItem(0, false)
        }
    }

    /**
     * Area next button. Moving to page 1 also stores 1 for the next bind of an area card.
     */
    class AreaNextClickListener(
        private val bindings: ItemMatchDetailsAreaPagerBinding
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            bindings.nextBtn.visibility = View.GONE
            bindings.prevBtn.visibility = View.VISIBLE
            bindings.pager.setCurrentItem(1, false)
        }
    }

    /**
     * Row count is taken directly from the backing list that setDataList fills.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    // An empty list yields a placeholder item so the "no data" row can still be bound
    fun getItem(position: Int): Any {
        // For a non-empty list, a position outside 0 until data.size throws
        // IndexOutOfBoundsException from the ArrayList.
        return if (data.isEmpty()) Any() else data[position]
    }

    /**
     * The first matching branch wins, so the order of the checks matters. Match items are split by
     * status and then by singles or doubles. Each statistic class is split by isSingleType of its
     * matchType, and MatchDetailsPoints is also split by typePoints.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when {
            data.isEmpty() -> TYPE_NO_DATA
            // The LIVE, INTERRUPTED and TO_FINISH codes all select a live layout. Any other status
            // value selects a result layout, for example a finished match.
            item is Match ->
                if (item.status == MatchStatusEnum.LIVE.code ||
                    item.status == MatchStatusEnum.INTERRUPTED.code ||
                    item.status == MatchStatusEnum.TO_FINISH.code) {
                    if (isSingleType(item.type))
                        TYPE_MATCH_SINGLE_LIVE
                    else
                        TYPE_MATCH_DOUBLE_LIVE
                } else when {
                    isSingleType(item.type) -> TYPE_MATCH_SINGLE_RESULTS
                    else -> TYPE_MATCH_DOUBLE_RESULTS
                }
                        // The branches from here on belong to the outer when again, not to the
                        // nested one above, and are tried only for items that are not a Match.
                        item is MatchDetailsServices && isSingleType(item.matchType) -> TYPE_SERVICES
                        item is MatchDetailsServices && !isSingleType(item.matchType) -> TYPE_SERVICES_DOUBLE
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
                        // typePoints 4 is tested after the 1–3 cases and without isSingleType, so
                        // singles and doubles net-points items share one card.
                        // NetPointsPagerAdapter makes the singles/doubles choice per page. Other
                        // typePoints values end up on the no-data type unless a later class check
                        // matches them.
                        item is MatchDetailsPoints && item.typePoints == 4 -> TYPE_NET_POINTS
                        item is MatchDetailsWonBall && isSingleType(item.matchType) -> {
                            TYPE_WON_BALL
                        }
                        item is MatchDetailsWonBall && !isSingleType(item.matchType) -> {
                            TYPE_WON_BALL_DOUBLE
                        }
            // Area items are not split by match type here, because AreaPagerAdapter picks the
            // singles or doubles view for each page.
            item is MatchDetailsArea -> TYPE_AREA
            // The logo row and any unmatched item get their own layouts. onBind has no branch for
            // either, so they are shown as inflated.
            item is MatchDetailsInfosysLogo -> TYPE_INFOSYS_LOGO
            else -> TYPE_NO_DATA
        }
    }

    /**
     * Inflation side of the view-type contract. Several types share one layout; for example,
     * break, return and total points all use item_match_details_points, which is why onBind binds
     * them in a single branch. Any other type throws IllegalArgumentException naming the value.
     */
    override fun getLayoutResId(viewType: Int): Int {
        return when (viewType) {
            TYPE_MATCH_SINGLE_RESULTS -> R.layout.item_match_result
            TYPE_MATCH_DOUBLE_RESULTS -> R.layout.item_match_result_double
            TYPE_MATCH_SINGLE_LIVE -> R.layout.item_match_live
            TYPE_MATCH_DOUBLE_LIVE -> R.layout.item_match_live_double
            TYPE_SERVICES -> R.layout.item_match_details_services
            TYPE_SERVICES_DOUBLE -> R.layout.item_match_details_services_double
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
     * Builds each page view when the pager asks for it. A singles match gets PointsNetView, any
     * other type gets PointsNetViewDouble, and setData receives the page index. The view is then
     * stored in mViewsHolderMap from BasePagerAdapter under that index.
     */
    class NetPointsPagerAdapter(val context: Context) :
        BasePagerAdapter<MatchDetailsPoints>() {
        override fun createView(container: ViewGroup, position: Int): View {
            val item = getDataItem(position)

            // Both pages hold the same item, so they always agree on singles or doubles.
            val view = if (isSingleType(item.matchType)) {
                PointsNetView(container.context).apply {
                    setData(item, position)
                }
            } else {
                PointsNetViewDouble(container.context).apply {
                    setData(item, position)
                }
            }
            mViewsHolderMap[position] = view

            return view
        }
    }

    /**
     * Same scheme for won-ball pages, but here the two pages hold different objects, wonBallFirst
     * and wonBallSecond, so the data differs between pages as well as the index.
     */
    class WonBallPagerAdapter(val context: Context) :
        BasePagerAdapter<MatchDetailsPoints>() {
        override fun createView(container: ViewGroup, position: Int): View {
            val item = getDataItem(position)

            // Each page decides singles or doubles from its own item's matchType, so the two
            // halves could in principle pick different view classes.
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
     * Area pages pick AreaView or AreaViewDouble from the item's matchType. Since both pages carry
     * the same MatchDetailsArea, they always agree.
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

    /**
     * View-type ids are chained, each one more than the one before, giving 0 for single results up
     * to 21 for the logo type. Inserting a type in the middle shifts every later value.
     */
    companion object {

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
        /**
         * Value 20. It is returned for an empty data list and for any item that no other branch of
         * getItemViewType matches.
         */
        val TYPE_NO_DATA = TYPE_AREA + 1
        val TYPE_INFOSYS_LOGO = TYPE_NO_DATA + 1
    }
}
