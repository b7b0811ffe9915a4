/*
 * Renders the result of a player detail load into the player details activity, acting as a
 * single-argument callback. In mode 0 the argument is a PlayerDetail. When it has a player, that
 * player is mapped once to a player info object, which feeds the tabs, header, favourite and
 * gaming buttons, ranking, birth, club, country and hand fields; without a player, the error state
 * is shown. Other modes receive a Throwable and show the same error state. All rendering is
 * skipped when the activity has no binding.
 */
package playerdetails

import org.koin.core.context.GlobalContext
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.FirstNameFormatter
import androidx.lifecycle.lifecycleScope
import utils.FlagLoader
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.main.playerdatails.PlayerDetailsActivity
import common.AnalyticsTracker
import analytics.CountryCodeMapper
import analytics.DeepLinkRouter
import analytics.FavoritePlayerHandler
import analytics.LocaleUtils
import analytics.RemoteConfigRepository
import analytics.UiUtils
import databinding.PlayerDetailsBinding
import dates.DateParsing
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlinx.coroutines.launch
import mapping.PlayerMapper
import app.model5.PlayerDetail

/**
 * Mode 0 renders a loaded player detail, any other mode shows the error state.
 */
class PlayerDetailsUpdater(
    @JvmField val holder: PlayerDetailsSubscriber,
    @JvmField val mode: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val activity = holder.activity
        when (mode) {
            0 -> {
                val detail = p1 as PlayerDetail
                // Only the player is required; the biography and events are passed to the mapper
                // as they are.
                if (detail.player != null) {
                    val playerInfo = PlayerMapper.map(detail.player!!, detail.biography, detail.events)
                    val countryCode = playerInfo.countryCode
                    val sex = playerInfo.sex
                    val imageUrl = playerInfo.imageUrl
                    val doublesRank = playerInfo.doublesRank
                    val singlesRank = playerInfo.singlesRank
                    val lastName = playerInfo.lastName
                    val firstName = playerInfo.firstName
                    // When the activity's binding is null, nothing is rendered and the refresh
                    // indicator is left as it was.
                    val binding = activity.binding as PlayerDetailsBinding?
                    if (binding != null) {
                        val header = binding.header
                        val viewPager = binding._viewpager
                        val refresh = binding.refresh
                        val group = binding.group
                        // Stops and hides the pull-to-refresh indicator, whereas both error paths
                        // leave it visible.
                        refresh.isRefreshing = false
                        refresh.visibility = View.GONE

                        // One tab per PlayerDetailsTab entry, in declaration order; the same list
                        // goes to the page listener, so a page position maps to the same entry.
                        val bus = PlayerDetailsTab.entries
                        val supportFragmentManager = activity.supportFragmentManager
                        viewPager.adapter = PlayerTabsAdapter(supportFragmentManager, activity, bus, playerInfo)
                        binding._tabs.setupWithViewPager(viewPager)
                        // Resolved from Koin's global context, not from the activity's scope.
                        val analytics = GlobalContext.get().get<Any?>(AnalyticsTracker::class) as AnalyticsTracker
                        viewPager.addOnPageChangeListener(TabPageChangeListener(analytics, bus, playerInfo))

                        val remoteConfigRepository = GlobalContext.get().get<Any?>(RemoteConfigRepository::class) as RemoteConfigRepository
                        val favoritePlayerHandler = GlobalContext.get().get<Any?>(FavoritePlayerHandler::class) as FavoritePlayerHandler

                        (header.include as ConstraintLayout).visibility = View.VISIBLE

                        val topComponent = group._topComponent
                        val clubText = group.bio
                        val groupName = group.groupName
                        topComponent.visibility = View.VISIBLE
                        val scope = activity.lifecycleScope
                        val nameText = header.name as TextView
                        val favoriteButton = header.headerFlag as ImageView

                        nameText.text = UiUtils.textParts(firstName, lastName).joinToString(" ").uppercase(LocaleUtils.getLocale())

                        val rankText = header.headerTeamName as TextView
                        // The singles rank wins over doubles, and 0 means unranked: singles 0 with
                        // doubles 12 shows " (12)", and both 0 shows nothing.
                        val displayedRank = when {
                            singlesRank != 0 -> singlesRank
                            doublesRank != 0 -> doublesRank
                            else -> 0
                        }
                        val context: Context = activity
                        rankText.text = if (displayedRank != 0) String.format(" (%d)", displayedRank) else ""

                        // Set from the current config now; the collector below keeps this header
                        // button in step with each later config while the activity's lifecycle
                        // scope lives. The gaming and second favourite buttons are set only once.
                        favoriteButton.visibility = if (remoteConfigRepository.config.isContentAvailable("favorites")) View.VISIBLE else View.GONE

                        scope.launch {
                            remoteConfigRepository.configFlow.collect { config ->
                                (header.headerFlag as ImageView).visibility =
                                    if (config.isContentAvailable("favorites")) View.VISIBLE else View.GONE
                            }
                        }

                        // Both favourite buttons share the same click handler, which receives the
                        // clicked view and the player info.
                        favoriteButton.isSelected = playerInfo.isFavorite()
                        favoriteButton.setOnClickListener { favoritePlayerHandler.onFavoriteClicked(it, playerInfo) }

                        PlayerDetailsActivity.loadPlayerImage(header.playerImage as ImageView, imageUrl, sex, nameText.text)
                        (header._topCountry as TextView).text = CountryCodeMapper.toTrigram(countryCode)
                        // The flag background colour is a fixed resource.
                        FlagLoader.load(group.flag, countryCode, R.color.draws_match_team_flag_background)

                        val gamingButton = group.headerGaming
                        val secondFavoriteButton = group.headerFlag2
                        // The first name passes through FirstNameFormatter.m and the last name is
                        // uppercased in the app locale, then both are joined with a space.
                        groupName.text = UiUtils.textParts(FirstNameFormatter.m(firstName), lastName.uppercase(LocaleUtils.getLocale())).joinToString(" ")

                        // Wheelchair players use the wheelchair labels; all others use the ATP or
                        // WTA labels chosen by isMale.
                        val singles = context.getString(R.string.rankings_wheelchairs_simple)
                        val doubles = context.getString(R.string.rankings_wheelchairs_double)
                        val isWheelchair = playerInfo.isWheelchair
                        val juniorRank = playerInfo.juniorRank
                        val singlesLabel = if (playerInfo.isMale()) {
                            context.getString(R.string.rankings_atp_individuel)
                        } else {
                            context.getString(R.string.rankings_wta_individuel)
                        }
                        val doublesLabel = if (playerInfo.isMale()) {
                            context.getString(R.string.rankings_atp_double)
                        } else {
                            context.getString(R.string.rankings_wta_double)
                        }
                        val juniorLabel = context.getString(R.string.rankings_junior)

                        // formatRanking turns a zero rank into null so joinRankings drops that
                        // line: singles 5 with doubles 0 gives one line, "<label> 5", while both
                        // ranked give two lines.
                        val formatRanking = { label: String, rank: Int -> if (rank != 0) "$label $rank" else null }
                        val joinRankings = { first: CharSequence?, second: CharSequence? ->
                            listOfNotNull(first, second).joinToString("\n")
                        }

                        // With a junior rank, doubles is never shown: singles and junior appear
                        // when singles is ranked, otherwise junior alone, so junior 3 with singles
                        // 0 gives only the junior line.
                        val ranking: CharSequence = if (juniorRank == 0) {
                            if (isWheelchair) {
                                joinRankings(formatRanking(singles, singlesRank), formatRanking(doubles, doublesRank))
                            } else {
                                joinRankings(formatRanking(singlesLabel, singlesRank), formatRanking(doublesLabel, doublesRank))
                            }
                        } else if (singlesRank != 0) {
                            if (isWheelchair) {
                                joinRankings(formatRanking(singles, singlesRank), formatRanking(juniorLabel, juniorRank))
                            } else {
                                joinRankings(formatRanking(singlesLabel, singlesRank), formatRanking(juniorLabel, juniorRank))
                            }
                        } else {
                            joinRankings(formatRanking(juniorLabel, juniorRank), null)
                        }
                        group.rankingTxt.text = ranking
                        // Hidden only when no rank line was produced, which happens when the
                        // junior rank is 0 and the two ranks used are both 0.
                        group.groupRanking.visibility = if (ranking.length > 0) View.VISIBLE else View.GONE

                        // Gaming entry only for players entered in men's or women's singles
                        gamingButton.visibility = if (remoteConfigRepository.config.isContentAvailable("gaming_player") &&
                            playerInfo.events.any { it.type == "SM" || it.type == "SD" }
                        ) View.VISIBLE else View.GONE
                        // Opens the fantasy details deep link with the player id as a string.
                        gamingButton.setOnClickListener { DeepLinkRouter.openFantasyDetails(it.context, "fs-fullgame", playerInfo.id.toString()) }

                        secondFavoriteButton.visibility = if (remoteConfigRepository.config.isContentAvailable("favorites")) View.VISIBLE else View.GONE
                        secondFavoriteButton.isSelected = playerInfo.isFavorite()
                        secondFavoriteButton.setOnClickListener { favoritePlayerHandler.onFavoriteClicked(it, playerInfo) }

                        PlayerDetailsActivity.loadPlayerImage(group.playerImage2, imageUrl, sex, groupName.text)

                        // The birth date is parsed as yyyy-MM-dd; a null result shows " - ".
                        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                        val birthDate = DateParsing.parseOrNull(formatter, playerInfo.birthDate, LocalDate::from) as LocalDate?
                        val birthText = group.birthText
                        birthText.text = if (birthDate == null) {
                            " - "
                        } else {
                            // Shown as dd/MM/yyyy followed by the age; until counts only complete
                            // years up to today, so a birthday still to come this year gives one
                            // year less. The birthplace goes on a second line.
                            val displayFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.ENGLISH)
                            val age = context.getString(
                                R.string.player_details_age_android,
                                birthDate.until(LocalDate.now(), ChronoUnit.YEARS).toString()
                            )
                            UiUtils.textParts("${displayFormatter.format(birthDate)} $age", playerInfo.birthPlace).joinToString("\n")
                        }

                        clubText.text = playerInfo.club
                        // The club row appears only for male players with a non-empty club.
                        group.clubGroup.visibility = if (playerInfo.isMale()) {
                            if (clubText.text.length > 0) View.VISIBLE else View.GONE
                        } else {
                            View.GONE
                        }

                        val country = playerInfo.country
                        // An empty country shows " - ".
                        group.countryTxt.text = if (country.length == 0) " - " else country

                        val hand = playerInfo.hand
                        // Only "L" and "R" map to a label; any other value, including an empty
                        // one, keeps " - ".
                        var handText = " - "
                        if (hand == "L") {
                            handText = context.getString(R.string.player_details_left)
                        } else if (hand == "R") {
                            handText = context.getString(R.string.player_details_right)
                        }
                        group.hand.text = handText
                    }
                } else {
                    // When the player is missing, the refresh indicator stays visible but idle,
                    // and the error view is shown.
                    val binding = activity.binding as PlayerDetailsBinding?
                    if (binding != null) {
                        val refresh = binding.refresh
                        refresh.isRefreshing = false
                        refresh.visibility = View.VISIBLE
                        binding._errorView.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                // The throwable is only cast, not read, so every failure shows the same error
                // view.
                p1 as Throwable
                val binding = activity.binding as PlayerDetailsBinding?
                if (binding != null) {
                    val refresh = binding.refresh
                    refresh.isRefreshing = false
                    refresh.visibility = View.VISIBLE
                    binding._errorView.visibility = View.VISIBLE
                }
            }
        }
    }
}
