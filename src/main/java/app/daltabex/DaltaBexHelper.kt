/*
 * Binds one match to a score-cell layout and also holds unrelated static helpers. bindDaltaBex is
 * the entry point for a cell. It works out the TBD and night-session flags, then calls the
 * background, first-line, status, second-line, per-team and start/resume binders. Each of these
 * reads match.statusInfo on its own, and bindTeam goes on to call bindScores and buildPlayerLabel.
 * The other companion functions cover w8.TaskHandler config parsing and cache refresh, RSA
 * signature checks, image-size resolution, channel creation, option-list updates and Room
 * table-schema reading; the companion holds no fields, so none of them share state. The abstract
 * class checks a metadata input buffer before passing it to its subclass's loadWithBuffer.
 */
package app.daltabex

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.AutoSizeableTextView
import com.bumptech.glide.Glide
import app.ui.binding.DaltaBexBinding
import app.ui.binding.PlayerScoreBinding
import app.matches.CallbackDispatcher
import app.crash2.CrashShield
import downloads.FileDownloadTask
import modelkit.ModelManager
import ui.cell.ContextLongAction
import com.google.common.base.Preconditions
import com.telverio.androidsdk.internal.data.model.OptionResponse
import com.galvimex.androlandgarros.R
import app.core.setTextStyle
import app.events.ImageLoader
import app.dradato.listeners.ClickDispatchListener
import org.json.JSONException
import org.json.JSONObject
import app.schedule2.Match
import app.schedule2.Player
import app.schedule2.Team
import status.MediaKind
import analytics.PreferencesManager
import utils.styled
import androidx.datastore.core.DataStore
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import androidx.media3.common.Metadata
import androidx.media3.extractor.metadata.MetadataInputBuffer
import java.io.File
import java.net.URL
import java.nio.ByteBuffer
import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import androidx.sqlite.SQLiteConnection
import androidx.room.util.TableInfo
import androidx.room.util.getColumnIndex

/**
 * Subclasses supply loadWithBuffer. kind is fixed at construction; when it equals 5, toString and
 * hashCode use the class name instead of the Object defaults.
 */
abstract class DaltaBexHelper(@JvmField val kind: Int) {

    abstract fun loadWithBuffer(sourceData: MetadataInputBuffer, buffer: ByteBuffer): Metadata

    /**
     * Requires the input's data buffer to be present, at position 0 and backed by an array with
     * offset 0, then hands that same ByteBuffer to loadWithBuffer. A null buffer fails
     * checkNotNull with a NullPointerException and any other mismatch fails checkArgument with an
     * IllegalArgumentException, so loadWithBuffer always gets a buffer whose array index equals
     * its position.
     */
    open fun loadFromBuffer(sourceData: MetadataInputBuffer): Metadata {
        val buf = Preconditions.checkNotNull(sourceData.data)
        Preconditions.checkArgument(buf.position() == 0 && buf.hasArray() && buf.arrayOffset() == 0)
        return loadWithBuffer(sourceData, buf)
    }

    override fun toString(): String {
        // For kind 5 the result is the Kotlin simple class name; the !! throws for a class that
        // has none, such as an anonymous one.
        return if (kind != 5) super.toString() else javaClass.kotlin.simpleName!!
    }

    /**
     * With kind 5 the hash comes from the simple name, so all kind-5 instances of one class hash
     * alike; other kinds keep the identity-based default.
     */
    override fun hashCode(): Int {
        return when {
            kind != 5 -> super.hashCode()
            else -> toString().hashCode()
        }
    }

    companion object {
        @JvmStatic
        fun setTint(drawable: Drawable, color: Int) {
            drawable.setTint(color)
        }

        /**
         * displayShadow, useShortHeader, highlightNightSessions and showResumeAt come from the
         * caller; every other value shown in the cell is read from match.
         */
        @JvmStatic
        fun bindDaltaBex(
            binding: DaltaBexBinding,
            match: Match,
            preferenceUtils: PreferencesManager,
            displayShadow: Boolean,
            useShortHeader: Boolean,
            highlightNightSessions: Boolean,
            showResumeAt: Boolean
        ) {
            // A TBD match gets a root that ignores clicks, the generic to-be-defined first line
            // and an empty status; bindTeam derives its own TBD flag from the same status.
            val isToBeDefined = match.statusInfo == MediaKind.TBD

            binding.root.isClickable = !isToBeDefined

            applyCellBackground(binding.container, match, displayShadow)

            setFirstLineStyle(binding.firstLine, match, isToBeDefined)

            setStatusText(binding.status, match, isToBeDefined, showResumeAt)

            // The night icon and the day/night label on the second line appear only when the
            // caller asks for night highlighting and the match is on court id 1. The same flag
            // goes to both binders so they agree.
            val isNightSession = highlightNightSessions && match.courtId == 1
            setNightIcon(binding.nightSession, match, isNightSession)

            bindSecondLine(binding.secondLine, binding.time, match, useShortHeader, isNightSession)

            // Both rows use the same PlayerScoreBinding layout; isTopTeam picks teamA or teamB and
            // the matching side of every score.
            bindTeam(binding.teamA, match, isTopTeam = true, preferenceUtils = preferenceUtils)
            bindTeam(binding.teamB, match, isTopTeam = false, preferenceUtils = preferenceUtils)

            bindResumeStart(
                binding.resumeAtPrefix,
                binding.resumeAtValue,
                binding.resumeAtTimezone,
                binding.startAtPrefix,
                binding.startAtValue,
                binding.startAtTimezone,
                match
            )
        }

        @JvmStatic
        fun parseConfig(json: JSONObject?): w8.TaskHandler? {
            // A null object returns null. So does a missing or mistyped use_case, asset_uri or
            // version_id, or a missing thresholds array, because getString, getInt and
            // getJSONArray throw JSONException, which the outer catch turns into null.
            if (json == null) return null

            return try {
                val useCase = json.getString("use_case")
                val assetUri = json.getString("asset_uri")
                // rules_uri is optional and stays null when absent.
                val rulesUri = json.optString("rules_uri", null)
                val versionId = json.getInt("version_id")

                val modelManager = ModelManager
                val thresholdsJson = json.getJSONArray("thresholds")

                // Threshold parsing is guarded by the crash shield; on failure no thresholds are kept
                val thresholds: FloatArray? = if (!CrashShield.isTracked(ModelManager::class.java)) {
                    try {
                        // Thresholds are skipped, left null, when CrashShield.isTracked reports
                        // either ModelManager's class or its object. Otherwise each array entry is
                        // read as a string and converted to Float.
                        if (!CrashShield.isTracked(modelManager) && thresholdsJson != null) {
                            try {
                                val values = FloatArray(thresholdsJson.length())
                                for (i in 0 until thresholdsJson.length()) {
                                    // A JSONException on one entry leaves that slot at 0f and
                                    // parsing goes on; a three-entry array whose middle read fails
                                    // gives [a, 0.0, c]. A NumberFormatException from toFloat is
                                    // not a JSONException, so it reaches the Throwable handler
                                    // below and the whole array is dropped.
                                    try {
                                        values[i] = thresholdsJson.getString(i).toFloat()
                                    } catch (e: JSONException) {
                                    }
                                }
                                values
                            } catch (e: Throwable) {
                                // The failure is reported against the ModelManager object, while
                                // the outer handler reports against its class. Either way the
                                // config is still built, without thresholds.
                                CrashShield.reportCrash(modelManager, e)
                                null
                            }
                        } else {
                            null
                        }
                    } catch (e: Throwable) {
                        CrashShield.reportCrash(ModelManager::class.java, e)
                        null
                    }
                } else {
                    null
                }

                // Only thresholds may be null here; the other fields made it through the required
                // getters above.
                w8.TaskHandler(useCase, assetUri, rulesUri, versionId, thresholds)
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun resolveLimit(dim: w6.c_2, bound: w6.g_2): Int =
            if (dim is w6.a_2) {
                dim.a
            } else {
                when (bound.ordinal) {
                    0 -> Int.MIN_VALUE
                    1 -> Int.MAX_VALUE
                    else -> throw NoWhenBranchMatchedException()
                }
            }

        @JvmStatic
        fun verifySignature(
            publicKey: PublicKey?,
            data: String,
            signature: String
        ): Boolean {
            return try {
                // Checks an RSA signature over the SHA-256 of data's UTF-8 bytes, with the
                // signature read as URL-safe Base64. Any exception, from bad Base64, an unusable
                // key or a malformed signature, yields false instead of propagating.
                val sig = Signature.getInstance("SHA256withRSA")
                sig.initVerify(publicKey)
                sig.update(data.toByteArray(Charsets.UTF_8))
                sig.verify(Base64.decode(signature, Base64.URL_SAFE))
            } catch (e: Exception) {
                false
            }
        }

        @JvmStatic
        fun String.matchesWildcard(string: String): Boolean {
            // The receiver is the pattern and only its first '*' counts. A leading '*' matches any
            // string, and no '*' needs exact equality. Otherwise string must start with the text
            // before the star and nothing after the star is checked: "news*" matches "news/today",
            // and "a*z" also matches "abc".
            val idx = indexOf("*")
            return (idx == 0 || (idx == -1 && this == string)
                    || (idx > 0 && string.startsWith(substring(0, idx))))
        }

        @JvmStatic
        fun setStatusText(status: TextView, match: Match, isToBeDefined: Boolean, showResumeAt: Boolean) {
            // TBD shows no label; a null statusInfo also gives null text.
            status.text = if (isToBeDefined) {
                null
            } else {
                match.statusInfo?.let { status.context.getString(it.labelRes) }
            }

            // A null status shares the upcoming color. This table matches the one in
            // setFirstLineStyle, so change both together; the exhaustive when stops compiling if a
            // MediaKind constant lacks a branch.
            val firstLineColor = status.context.getColor(
                when (match.statusInfo) {
                    MediaKind.UPCOMING, null -> R.color.match_cell_upcoming_first_line_color
                    MediaKind.FINISHED -> R.color.match_cell_completed_first_line_color
                    MediaKind.LIVE -> R.color.match_cell_live_first_line_color
                    MediaKind.TO_FINISH -> R.color.match_cell_to_finish_first_line_color
                    MediaKind.CANCELLED -> R.color.match_cell_cancelled_first_line_color
                    MediaKind.INTERRUPTED -> R.color.match_cell_interrupted_first_line_color
                    MediaKind.TBD -> R.color.match_cell_tbd_first_line_color
                }
            )
            (status.background as GradientDrawable).apply {
                // The status background must be a GradientDrawable or the cast above throws. With
                // showResumeAt off the stroke color is 0, a fully transparent ARGB value, so the
                // outline vanishes while its width stays.
                setStroke(
                    com.bumptech.glide.UiHelpers.d(status.context, 1f).toInt(),
                    if (showResumeAt) firstLineColor else 0
                )
            }
            val newPadding = com.bumptech.glide.UiHelpers.d(status.context, if (showResumeAt) 10f else 0f).toInt()
            // Only the left padding is compared, which works because left and right are always
            // written with the same value.
            if ((status.paddingLeft != newPadding)) {
                status.setPadding(newPadding, status.paddingTop, newPadding, status.paddingBottom)
            }
            status.setTextColor(firstLineColor)
            // TextView stores null text as empty, so TBD or a missing status hides the view;
            // INVISIBLE rather than GONE keeps its space in the row.
            status.visibility = if (status.text.isEmpty()) INVISIBLE else VISIBLE
        }

        @JvmStatic
        fun setFirstLineStyle(firstLine: TextView, match: Match, isToBeDefined: Boolean) {
            // TBD replaces the match type with the to-be-defined string; otherwise a null typeInfo
            // clears the line.
            firstLine.text = if (isToBeDefined) {
                firstLine.context.getString(R.string.match_status_toBeDefined)
            } else {
                match.typeInfo?.let {
                    firstLine.context.getString(it.labelId)
                }
            }
            firstLine.setTextColor(
                firstLine.context.getColor(
                    when (match.statusInfo) {
                        MediaKind.UPCOMING, null -> R.color.match_cell_upcoming_first_line_color
                        MediaKind.FINISHED -> R.color.match_cell_completed_first_line_color
                        MediaKind.LIVE -> R.color.match_cell_live_first_line_color
                        MediaKind.TO_FINISH -> R.color.match_cell_to_finish_first_line_color
                        MediaKind.CANCELLED -> R.color.match_cell_cancelled_first_line_color
                        MediaKind.INTERRUPTED -> R.color.match_cell_interrupted_first_line_color
                        MediaKind.TBD -> R.color.match_cell_tbd_first_line_color
                    }
                )
            )
        }

        @JvmStatic
        fun setNightIcon(nightSession: ImageView, match: Match, isNightSession: Boolean) {
            // Visibility follows the highlight flag. The image follows match.isNightSession, and
            // null is drawn as a day session.
            nightSession.visibility = if (isNightSession) {
                VISIBLE
            } else {
                GONE
            }
            nightSession.setImageResource(
                if (match.isNightSession == true) {
                    R.drawable.match_cell_ic_night_session
                } else {
                    R.drawable.match_cell_ic_day_session
                }
            )
        }

        @JvmStatic
        fun applyCellBackground(root: View, match: Match, displayShadow: Boolean) {
            // Picks the stroke and fill resources per status; a null status reuses the upcoming
            // pair.
            val (strokeColorRes, backgroundColorRes) = when (match.statusInfo) {
                MediaKind.UPCOMING -> Pair(
                    R.color.match_cell_upcoming_background_stroke_color,
                    R.color.match_cell_upcoming_background_color
                )
                MediaKind.FINISHED -> Pair(
                    R.color.match_cell_completed_background_stroke_color,
                    R.color.match_cell_completed_background_color
                )
                MediaKind.LIVE -> Pair(
                    R.color.match_cell_live_background_stroke_color,
                    R.color.match_cell_live_background_color
                )
                MediaKind.TO_FINISH -> Pair(
                    R.color.match_cell_to_finish_background_stroke_color,
                    R.color.match_cell_to_finish_background_color
                )
                MediaKind.CANCELLED -> Pair(
                    R.color.match_cell_cancelled_background_stroke_color,
                    R.color.match_cell_cancelled_background_color
                )
                MediaKind.INTERRUPTED -> Pair(
                    R.color.match_cell_interrupted_background_stroke_color,
                    R.color.match_cell_interrupted_background_color
                )
                MediaKind.TBD -> Pair(
                    R.color.match_cell_tbd_background_stroke_color,
                    R.color.match_cell_tbd_background_color
                )
                null -> Pair(
                    R.color.match_cell_upcoming_background_stroke_color,
                    R.color.match_cell_upcoming_background_color
                )
            }

            val strokeColor = root.context.getColor(strokeColorRes)
            val backgroundColor = root.context.getColor(backgroundColorRes)

            // The cell background must be a LayerDrawable whose layer 0 is a RippleDrawable whose
            // layer 1 is a GradientDrawable; any other structure throws ClassCastException in the
            // cast below.
            val background = root.background
            // displayShadow drives elevation, stroke width and fill together; without it,
            // elevation and stroke width are 0 and the fill is transparent.
            root.elevation = if (displayShadow) com.bumptech.glide.UiHelpers.d(root.context, 1f) else 0f

            (((background as LayerDrawable)
                .getDrawable(0) as RippleDrawable)
                .getDrawable(1) as GradientDrawable).apply {
                setStroke(
                    if (displayShadow) com.bumptech.glide.UiHelpers.d(root.context, 1f).toInt() else 0,
                    strokeColor
                )
                setColor(if (displayShadow) backgroundColor else Color.TRANSPARENT)
            }
        }

        @JvmStatic
        fun bindSecondLine(secondLine: TextView, time: TextView, match: Match, useShortHeader: Boolean, isNightSession: Boolean) {
            val builder = SpannableStringBuilder()
            // The bold lead text is the day/night label when night highlighting applies, the
            // upper-cased court name in short-header mode, or empty; night highlighting wins when
            // both flags are set.
            val courtNameText = when {
                isNightSession -> secondLine.context.getString(
                    if (match.isNightSession == true) {
                        R.string.match_session_type_night
                    } else {
                        R.string.match_session_type_day
                    }
                )
                useShortHeader -> match.courtName.uppercase(Locale.ROOT)
                else -> ""
            }

            val boldTypeface = ResourcesCompat.getFont(secondLine.context, R.font.rg_title_bold)!!
            val withCourtName = builder.styled(courtNameText, typeface = boldTypeface)

            val roundLabel = match.roundLabel.uppercase(Locale.ROOT)
            val regularTypeface = ResourcesCompat.getFont(secondLine.context, R.font.rg_title_regular)!!
            // The upper-cased round label is appended in the regular face, with " - " passed to
            // styled alongside it.
            val courtName = withCourtName.styled(roundLabel, " - ", regularTypeface)
            secondLine.text = courtName

            // date.time is read as minutes and split into hours and minutes, with minutes padded
            // to two digits: 615 gives 10h15 and 605 gives 10h05. A null date or time clears the
            // time view.
            val startingAt = match.date?.time?.let {
                val totalMinutes = it.toInt()
                val hours = totalMinutes / 60
                val minutes = totalMinutes - hours * 60
                "${hours}h${if (minutes < 10) "0$minutes" else "$minutes"}"
            }
            time.text = startingAt
        }

        @JvmStatic
        fun bindTeam(playerScoreBinding: PlayerScoreBinding, match: Match, isTopTeam: Boolean, preferenceUtils: PreferencesManager) {
            val context = playerScoreBinding.root.context

            val flag = playerScoreBinding.playerFlag
            val endBy = playerScoreBinding.endBy
            val playerName = playerScoreBinding.playerName
            val playerRanking = playerScoreBinding.playerRanking
            val playerPhoto = playerScoreBinding.playerPhoto

            // team may be null; every read below goes through ?. so an absent team leaves empty
            // views instead of failing.
            val team = if (isTopTeam) match.teamA else match.teamB
            val isCompleted = match.statusInfo == MediaKind.FINISHED
            val isToBeDefined = match.statusInfo == MediaKind.TBD
            // The winnerOf mode applies only to upcoming matches whose opponent is still the
            // winner of another match; it replaces the photo with two player names.
            val isWinnerOf = match.statusInfo == MediaKind.UPCOMING && team?.winnerOf != null

            val player = team?.player1
            val isWinner = isCompleted && team?.winner == true

            playerScoreBinding.winnerOf.visibility = if (isWinnerOf) VISIBLE else GONE
            // Flag and ranking are hidden in winnerOf and TBD modes; in the normal branch the
            // ranking visibility is set again from its text.
            playerPhoto.visibility = if (isWinnerOf) GONE else VISIBLE
            flag.visibility = if (!isWinnerOf && !isToBeDefined) VISIBLE else GONE
            playerRanking.visibility = if (!isWinnerOf && !isToBeDefined) VISIBLE else GONE

            // No handler is built in winnerOf mode, and passing null to setOnClickListener clears
            // any listener left by an earlier binding of the same view.
            val playerActionListener =
                if (isWinnerOf) {
                    null
                } else {
                    ContextLongAction(context, player, 0)
                }
            playerScoreBinding.textCenter.setOnClickListener(playerActionListener?.let { ClickDispatchListener(it, 27) })

            if (isWinnerOf) {
                // Each line names the first player of one team from the earlier match, with that
                // team's entry status or non-zero seed appended by buildPlayerLabel, for example
                // "Name (3)".
                val winnerOfPlayer1 = buildPlayerLabel(
                    context,
                    match,
                    team?.winnerOf?.teamA,
                    team?.winnerOf?.teamA?.player1
                )

                val winnerOfPlayer2 = buildPlayerLabel(
                    context,
                    match,
                    team?.winnerOf?.teamB,
                    team?.winnerOf?.teamB?.player1
                )

                playerName.text = "${winnerOfPlayer1}\n${winnerOfPlayer2}"

                playerName.setTextStyle(R.style.DaltaBexStyle_PlayerName_Winner)
            } else if (!isToBeDefined) {
                // Photo and flag loading go to ImageLoader, which gets null fields when the player
                // is absent.
                ImageLoader.loadPhoto(playerPhoto, player?.thumb, player?.sex)
                ImageLoader.loadFlag(flag, player?.country, null)

                // The photo is marked selected when the player's id, as a string, is in the stored
                // preference set.
                playerPhoto.isSelected = player?.id?.toString() in preferenceUtils.preferenceSet

                playerName.text = player?.shortNameLowercase ?: player?.shortName

                // Only the loser of a finished match gets the default styles; the winner, and both
                // players of an unfinished match, get the winner styles.
                val (playerNameStyle, playerRankingStyle) = if (isWinner || !isCompleted) {
                    R.style.DaltaBexStyle_PlayerName_Winner to R.style.DaltaBexStyle_PlayerRanking_Winner
                } else {
                    R.style.DaltaBexStyle_PlayerName_Default to R.style.DaltaBexStyle_PlayerRanking_Default
                }

                playerName.setTextStyle(playerNameStyle)

                // First-round matches with a non-empty entry status show it in parentheses.
                // Otherwise a non-zero seed shows, for example " (3)". A seed of 0 or null leaves
                // the text null and the ranking hidden.
                playerRanking.text = if (match.round == 1 && !team?.entryStatus.isNullOrEmpty()) {
                    team?.entryStatus?.let {
                        " ($it)"
                    }
                } else {
                    team?.seed?.takeIf { it != 0 }
                        ?.let { " ($it)" }
                }

                playerRanking.visibility = if (playerRanking.text.isNotEmpty()) VISIBLE else GONE
                playerRanking.setTextStyle(playerRankingStyle)
            } else {
                // Clearing the Glide request cancels any pending load into this ImageView, so it
                // cannot overwrite the placeholder later.
                val requestManager = Glide.with(playerPhoto)
                requestManager.clear(playerPhoto)
                playerPhoto.setImageResource(R.drawable.match_cell_tbd_ic_player_placeholder)
            }

            val playerService = playerScoreBinding.playerService

            // The service indicator shows only for live, cancelled, interrupted and to-finish
            // matches, and then only when player.service is true.
            playerService.visibility = when (match.statusInfo) {
                MediaKind.UPCOMING,
                MediaKind.FINISHED,
                MediaKind.TBD,
                null -> GONE

                MediaKind.LIVE,
                MediaKind.CANCELLED,
                MediaKind.INTERRUPTED,
                MediaKind.TO_FINISH -> if (player?.service == true) VISIBLE else GONE
            }

            // An end reason is looked up through team.findEndByEntry only for finished matches;
            // otherwise the view is cleared and hidden.
            endBy.text = if (isCompleted) team?.findEndByEntry()?.let { context.getString(it.textRes) } else null
            endBy.visibility = if (endBy.text.isNotEmpty()) VISIBLE else GONE

            playerScoreBinding.winner.visibility = if (isWinner) VISIBLE else GONE

            // Exactly five set views are passed, so sets numbered above five have nowhere to show.
            bindScores(playerScoreBinding.teamPoints, arrayOf(
                playerScoreBinding.teamSet1,
                playerScoreBinding.teamSet2,
                playerScoreBinding.teamSet3,
                playerScoreBinding.teamSet4,
                playerScoreBinding.teamSet5,
            ), match, isTopTeam)
        }

        @JvmStatic
        fun bindScores(
            points: TextView,
            sets: Array<TextView>,
            match: Match,
            isTopTeam: Boolean
        ) {
            // Only live, to-finish, cancelled and interrupted matches show the current point;
            // other states clear it.
            val score = when (match.statusInfo) {
                MediaKind.UPCOMING, MediaKind.FINISHED, MediaKind.TBD, null -> null
                MediaKind.LIVE, MediaKind.TO_FINISH, MediaKind.CANCELLED, MediaKind.INTERRUPTED -> {
                    if (isTopTeam) {
                        match.score?.point?.pointA
                    } else {
                        match.score?.point?.pointB
                    }
                }
            }

            points.text = score
            points.setTextColor(
                points.context.getColor(
                    if (match.statusInfo == MediaKind.LIVE) {
                        R.color.match_cell_set_text_color_live
                    } else {
                        R.color.match_cell_set_text_color_default
                    }
                )
            )
            // The points view hides when the point text is null or empty.
            points.visibility = if (points.text.isNotEmpty()) VISIBLE else GONE

            // The view at index i shows the set whose number string parses to i + 1, so the order
            // of match.score.sets does not matter. A missing or non-numeric set number is never
            // shown.
            sets.forEachIndexed { index, score ->
                val setIndex = index + 1
                val isMatchCompleted = match.statusInfo == MediaKind.FINISHED
                // lastSet compares the set count with this view's set number, so with three sets
                // the view for set 3 is last. The views only line up this way when the sets are
                // numbered 1..n.
                val lastSet = match.score?.sets?.size == setIndex

                val setInfo = match.score?.sets?.find {
                    it.number?.toIntOrNull() == setIndex
                }

                score.visibility = if (setInfo != null) {
                    VISIBLE
                } else {
                    GONE
                }

                if (setInfo != null) {
                    val teamAScore = setInfo.teamA
                    val teamBScore = setInfo.teamB
                    // A set counts as won only when both scores are present and this side's score
                    // is greater; ties and missing values are not won.
                    val isWinningSet = teamAScore != null && teamBScore != null &&
                            if (isTopTeam) {
                                teamAScore > teamBScore
                            } else {
                                teamBScore > teamAScore
                            }

                    // A missing score for this side shows "-", which also keeps the tie-break
                    // superscript below from being drawn.
                    val setScore = if (isTopTeam) {
                        teamAScore
                    } else {
                        teamBScore
                    } ?: "-"

                    val setScoreTieBreak = if (isTopTeam) {
                        setInfo.tieBreak?.teamA
                    } else {
                        setInfo.tieBreak?.teamB
                    }

                    // A match tie-break set shows its bracketed points, for example "[10]", only
                    // when it is the last set of a finished match; otherwise it shows "0".
                    if (setInfo.tieBreak?.isMatchTieBreak == true) {
                        if (lastSet && isMatchCompleted) {
                            score.text = "[$setScoreTieBreak]"
                        } else {
                            score.text = "0"
                        }
                    } else if (setScore != "-" && setScoreTieBreak != null)  {
                        // A regular tie-break shows the games with the tie-break points as a small
                        // superscript: games 7 and tie-break 5 show as 7 with a small raised 5.
                        score.setText(
                            Html.fromHtml("$setScore<small><sup>$setScoreTieBreak</sup></small>"),
                            TextView.BufferType.SPANNABLE
                        )
                    } else {
                        score.text = setScore
                    }

                    // Finished, upcoming and TBD use the winner or default style. Live marks the
                    // last set first, then won sets. Cancelled, interrupted and to-finish mark won
                    // sets with the interrupted style.
                    score.setTextStyle(
                        when (match.statusInfo) {
                            MediaKind.UPCOMING,
                            MediaKind.FINISHED,
                            MediaKind.TBD,
                            null -> if (isWinningSet) {
                                R.style.DaltaBexStyle_Score_Winner
                            } else {
                                R.style.DaltaBexStyle_Score_Default
                            }

                            MediaKind.LIVE -> when (true) {
                                lastSet -> R.style.DaltaBexStyle_Score_Live
                                isWinningSet -> R.style.DaltaBexStyle_Score_Winner
                                else -> R.style.DaltaBexStyle_Score_Default
                            }

                            MediaKind.CANCELLED,
                            MediaKind.INTERRUPTED,
                            MediaKind.TO_FINISH -> if (isWinningSet) {
                                R.style.DaltaBexStyle_Score_Interrupted
                            } else {
                                R.style.DaltaBexStyle_Score_Default
                            }
                        }
                    )

                    // From API 27 every view, and below that only AutoSizeableTextView views, get
                    // uniform 13–14 sp auto-size in 1 sp steps.
                    if (Build.VERSION.SDK_INT >= 27) {
                        score.setAutoSizeTextTypeUniformWithConfiguration(13, 14, 1, TypedValue.COMPLEX_UNIT_SP)
                    } else if (score is AutoSizeableTextView) {
                        score.setAutoSizeTextTypeUniformWithConfiguration(13, 14, 1, TypedValue.COMPLEX_UNIT_SP)
                    }
                }
            }
        }

        @JvmStatic
        fun bindResumeStart(
            resumeAtPrefix: TextView,
            resumeAtValue: TextView,
            resumeAtTimezone: TextView,
            startAtPrefix: TextView,
            startAtValue: TextView,
            startAtTimezone: TextView,
            match: Match
        ) {
            // startingAt wins over notBefore. The matching prefix string goes to both prefix
            // views; when both dates are empty neither prefix text is changed.
            val dateInformation = when {
                !match.date?.startingAt.isNullOrEmpty() -> {
                    resumeAtPrefix.setText(R.string.match_start_at)
                    startAtPrefix.setText(R.string.match_start_at)
                    match.date?.startingAt
                }
                !match.date?.notBefore.isNullOrEmpty() -> {
                    resumeAtPrefix.setText(R.string.match_start_not_before)
                    startAtPrefix.setText(R.string.match_start_not_before)
                    match.date?.notBefore
                }
                else -> {
                    null
                }
            }

            var displayResumeAtVisibility = false
            var displayStartAtVisibility = false

            // Upcoming and TBD fill the start row, and to-finish and cancelled fill the resume
            // row. The other states leave both value texts as they were and both rows hidden.
            when (match.statusInfo) {
                MediaKind.FINISHED,
                MediaKind.LIVE,
                MediaKind.INTERRUPTED,
                null -> {}

                MediaKind.UPCOMING,
                MediaKind.TBD -> {
                    startAtValue.text = dateInformation
                    displayStartAtVisibility = !startAtValue.text.isNullOrEmpty()
                }

                MediaKind.TO_FINISH,
                MediaKind.CANCELLED -> {
                    resumeAtValue.text = dateInformation
                    displayResumeAtVisibility = !resumeAtValue.text.isNullOrEmpty()
                }
            }

            resumeAtPrefix.visibility = if (displayResumeAtVisibility) VISIBLE else GONE
            resumeAtValue.visibility = if (displayResumeAtVisibility) VISIBLE else GONE
            // Timezone views are always hidden by this binder.
            resumeAtTimezone.visibility = GONE

            startAtPrefix.visibility = if (displayStartAtVisibility) VISIBLE else GONE
            startAtValue.visibility = if (displayStartAtVisibility) VISIBLE else GONE
            startAtTimezone.visibility = GONE
        }

        @JvmStatic
        fun buildPlayerLabel(context: Context, match: Match, team: Team?, player: Player?): SpannableStringBuilder {
            val builder = SpannableStringBuilder()
            val boldTypeface = ResourcesCompat.getFont(context, R.font.rg_text_bold)!!
            val nameBuilder = builder.styled(player?.shortNameLowercase ?: player?.shortName, typeface = boldTypeface)

            // Same rule as the ranking text in bindTeam: a first-round entry status when present,
            // otherwise a non-zero seed.
            val hasEntryStatus = match.round == 1
                    && !team?.entryStatus.isNullOrEmpty()
                    && team?.entryStatus != null
            val valueToDisplay = if (hasEntryStatus) {
                team?.entryStatus
            } else {
                team?.seed.takeIf { (it ?: 0) != 0 }
            }
            val regularTypeface = ResourcesCompat.getFont(context, R.font.rg_text_regular)!!
            // With neither an entry status nor a seed, valueToDisplay is null and null is passed
            // as the suffix to styled.
            return nameBuilder.styled(valueToDisplay?.let { " ($it)" }, "", regularTypeface)
        }

        @JvmStatic
        fun packSize(
            origW: Int,
            origH: Int,
            mode: w6.h_2,
            clamp: w6.g_2,
            maxDim: w6.h_2
        ): Long {
            // When mode is w6.h_2.c the original size is kept; otherwise each axis comes from
            // resolveLimit applied to mode.a or mode.b.
            val w = when (mode) {
                w6.h_2.c -> origW
                else -> resolveLimit(mode.a, clamp)
            }
            val h = when (mode) {
                w6.h_2.c -> origH
                else -> resolveLimit(mode.b, clamp)
            }
            val maxW = maxDim.a
            val maxH = maxDim.b
            // Each axis is capped only when its side of maxDim is a w6.a_2 and the value is not a
            // MIN_VALUE or MAX_VALUE sentinel. A width of 1200 with a cap of 800 becomes 800,
            // while Int.MAX_VALUE stays as it is.
            val cw = when {
                maxW !is w6.a_2 -> w
                w == Int.MIN_VALUE -> w
                w == Int.MAX_VALUE -> w
                w > maxW.a -> maxW.a
                else -> w
            }
            val ch = when {
                maxH !is w6.a_2 -> h
                h == Int.MIN_VALUE -> h
                h == Int.MAX_VALUE -> h
                h > maxH.a -> maxH.a
                else -> h
            }
            // Width goes in the high 32 bits and height in the low 32. The mask keeps a negative
            // height such as Int.MIN_VALUE from sign-extending over the width bits: 800 by 600
            // packs to (800 shl 32) or 600.
            return (cw.toLong() shl 32) or (ch.toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun computeScale(
            srcW: Int,
            srcH: Int,
            tgtW: Int,
            tgtH: Int,
            policy: w6.g_2
        ): Double {
            // Per-axis scale factors; a zero source size gives Infinity or NaN, since this is
            // Double division.
            val fw = tgtW.toDouble() / srcW
            val fh = tgtH.toDouble() / srcH
            // Ordinal 0 takes the larger factor, so the result covers the target on both axes;
            // ordinal 1 takes the smaller, so it fits inside. A 200x100 source and 100x100 target
            // give factors 0.5 and 1.0, so 1.0 for ordinal 0 and 0.5 for ordinal 1.
            return when (policy.ordinal) {
                0 -> maxOf(fw, fh)
                1 -> minOf(fw, fh)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * updateData runs transform as a single atomic read-modify-write and returns the newly
         * stored value.
         */
        @JvmStatic
        suspend fun <T> DataStore<T>.executeAsync(
            transform: suspend (T) -> T
        ): T = this.updateData { transform(it) }

        @JvmStatic
        fun refreshCachedFile(config: w8.TaskHandler, listener: ArrayList<Any>) {
            val baseName = config.useCase
            val latestVersion = config.versionId

            // Deletes every file in the model directory whose name starts with useCase but not
            // with useCase_versionId: useCase "intent" at version 4 keeps intent_4 and deletes
            // intent_3. Nothing is deleted when the directory is null or empty.
            ModelManager.directory()?.let { dir ->
                dir.listFiles()?.takeIf { it.isNotEmpty() }?.let { files ->
                    val currentCachedModelName = "${baseName}_$latestVersion"
                    files
                        .filter { f -> f.name.startsWith(baseName) && !f.name.startsWith(currentCachedModelName) }
                        .forEach { it.delete() }
                }
            }

            val cachedFileName = "${baseName}_$latestVersion"

            val modelUrl = config.assetUri

            val callback = CallbackDispatcher(listener, 24)

            val outputFile = File(ModelManager.directory(), cachedFileName)
            // An existing file with the current name goes at once to the same callback a download
            // would use; otherwise FileDownloadTask fetches assetUri into that file.
            if (outputFile.exists()) {
                callback.onComplete(outputFile)
            } else {
                FileDownloadTask(
                    modelUrl,
                    outputFile,
                    callback
                ).execute()
            }
        }

        /**
         * requireContext throws IllegalStateException when the fragment is not attached to a
         * context.
         */
        @JvmStatic
        fun androidx.fragment.app.Fragment.getFragmentColor(colorRes: Int): Int = requireContext().getColor(colorRes)

        @JvmStatic
        fun parsePublicKey(keyString: String): PublicKey {
            // Strips the PEM header, footer and newlines, then reads the Base64 body as an X.509
            // SubjectPublicKeyInfo RSA key. Bad Base64 or key data throws here; unlike
            // verifySignature, it does not return a fallback value.
            val keyContent = keyString
                .replace("\n", "")
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
            return KeyFactory
                .getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(keyContent, Base64.DEFAULT)))
        }

        /**
         * Mirrors the kotlinx Channel factory, where -2, -1, 0 and Int.MAX_VALUE are the BUFFERED,
         * CONFLATED, RENDEZVOUS and UNLIMITED constants. For BUFFERED or RENDEZVOUS, a policy
         * other than SUSPEND becomes a one-slot buffer using that policy.
         */
        @JvmStatic
        fun <E> createChannel(capacity: Int, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): Channel<E> =
            when (capacity) {
                -2 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    Channel(Channel.BUFFERED)
                } else {
                    Channel(1, onBufferOverflow)
                }
                -1 -> {
                    // CONFLATED becomes a single slot that drops the oldest element, allowed only
                    // with the default SUSPEND policy; any other policy fails require with
                    // IllegalArgumentException.
                    require(onBufferOverflow == BufferOverflow.SUSPEND) { "CONFLATED capacity cannot be used with non-default onBufferOverflow" }
                    Channel(1, BufferOverflow.DROP_OLDEST)
                }
                0 -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    Channel(Channel.RENDEZVOUS)
                } else {
                    Channel(1, onBufferOverflow)
                }
                Int.MAX_VALUE -> Channel(Channel.UNLIMITED)
                else -> if (onBufferOverflow == BufferOverflow.SUSPEND) {
                    Channel(capacity)
                } else {
                    Channel(capacity, onBufferOverflow)
                }
            }

        @JvmStatic
        fun List<OptionResponse>.mergeOptions(
            localOptions: List<OptionResponse>,
            selectedIndex: Int?,
            questionCount: Int
        ): List<OptionResponse> {
            // The receiver is padded to at least questionCount entries. A null, negative or absent
            // selectedIndex returns that padded list with the receiver's selected flags unchanged.
            val baseOptions = padOptions(questionCount, this)
            if (selectedIndex == null || selectedIndex < 0 || baseOptions.none { it.index == selectedIndex }) {
                return baseOptions
            }

            // The selected entry keeps the larger of its own count and the local one, so counts 4
            // and 5 give 5; every other entry is set to unselected.
            val localOptionsPadded = padOptions(baseOptions.size, localOptions)

            return baseOptions.map { displayOption ->
                if (displayOption.index == selectedIndex) {
                    val newerCount = localOptionsPadded.find { it.index == selectedIndex }?.count ?: 0
                    displayOption.copy(
                        selected = true,
                        count = maxOf(displayOption.count, newerCount)
                    )
                } else {
                    displayOption.copy(selected = false)
                }
            }
        }

        @JvmStatic
        fun padOptions(
            choiceCount: Int,
            options: List<OptionResponse>
        ): List<OptionResponse> {
            // Covers indices from 0 through the larger of the highest present index and
            // choiceCount - 1. choiceCount 3 with indices {0, 4} gives five entries, with 1 to 3
            // filled by unselected zero-count blanks. No options and choiceCount 0 give an empty
            // list, negative indices are dropped, and for a repeated index the last one wins.
            val maxIndex = maxOf(maxOf(-1, options.maxOfOrNull { it.index } ?: -1), choiceCount - 1)
            if (maxIndex < 0) return emptyList()

            val byIndex = options.associateBy { it.index }
            // Existing entries are copied, so the result shares no OptionResponse objects with the
            // input list.
            return (0..maxIndex).map { index ->
                byIndex[index]?.copy() ?: OptionResponse(index, false, 0, "")
            }
        }

        @JvmStatic
        fun ArrayList<OptionResponse>.selectOption(
            pos: Int?,
            choiceCount: Int
        ): ArrayList<OptionResponse> {

            // A null pos throws NullPointerException; a negative one returns the entries copied
            // and unchanged.
            if (pos!! < 0) {
                return ArrayList(map { it.copy() })
            }

            // hadSelection is read from the receiver before re-selection, so choosing the option
            // that is already selected does not raise its count again. Option 2 with count 4 and
            // not selected becomes selected with count 5; choosing 2 again keeps 5.
            val hadSelection = any { it.index == pos && it.selected }
            // buildOptionList pads only an empty receiver, to choiceCount blanks; a pos missing
            // from the list returns it without any increment.
            val padded = buildOptionList(pos, choiceCount)
            return if (padded.isEmpty() || padded.none { it.index == pos }) {
                padded
            } else if (hadSelection) {
                padded
            } else {
                ArrayList(
                    padded.map { opt ->
                        if (opt.index == pos) opt.copy(count = opt.count + 1) else opt
                    }
                )
            }
        }

        @JvmStatic
        fun List<OptionResponse>.buildOptionList(
            pos: Int?,
            choiceCount: Int
        ): ArrayList<OptionResponse> {
            // A null or negative pos returns a plain copy. Otherwise selection is exclusive: only
            // the entry whose index equals pos ends with selected = true.
            if (pos == null || pos < 0) {
                return ArrayList(map { it.copy() })
            }

            // An empty receiver becomes choiceCount unselected zero-count blanks indexed 0 to
            // choiceCount - 1; a non-empty one is copied as it is, without padding.
            val baseList = if (isEmpty()) {
                ArrayList<OptionResponse>(choiceCount).apply {
                    repeat(choiceCount) { index ->
                        add(OptionResponse(index, false, 0, ""))
                    }
                }
            } else {
                ArrayList(map { it.copy() })
            }

            if (baseList.isEmpty() || baseList.none { it.index == pos }) {
                return baseList
            }

            return ArrayList(
                baseList.map { opt ->
                    opt.copy(selected = opt.index == pos)
                }
            )
        }

        @JvmStatic
        fun EditorInfo.walkParents(
            icp: InputConnection?,
            view: TextView
        ) {
            if (icp != null && this.hintText == null) {
                var p = view.parent
                while (p is View) {
                    p = p.parent
                }
            }
        }

        @JvmStatic
        fun clampScaled(
            base: Float,
            multiplier: Float,
            min: Float,
            max: Float
        ): Float {
            // coerceIn throws IllegalArgumentException when max is below min, so in that case only
            // the upper bound applies: 10 x 1.5 = 15 with min 20 and max 14 gives 14, and 8 stays
            // 8. With min 12 and max 14, 15 gives 14 and 9 gives 12.
            val candidate = base * multiplier
            return if (max < min) {
                if (candidate > max) max else candidate
            } else {
                candidate.coerceIn(min, max)
            }
        }

        @JvmStatic
        fun readTableSchema(db: SQLiteConnection, tableName: String): TableInfo {
            // The first step() already sits on row one, so the do/while reads it before stepping
            // again. A table with no rows in table_info, including one that does not exist, gives
            // an empty map.
            val columns: Map<String, TableInfo.Column> =
                db.prepare("PRAGMA table_info(`$tableName`)").use { byName ->
                    if (!byName.step()) {
                        emptyMap()
                    } else {
                        val nameIndex = getColumnIndex(byName, "name")
                        val typeIndex = getColumnIndex(byName, "type")
                        val notNullIndex = getColumnIndex(byName, "notnull")
                        val pkIndex = getColumnIndex(byName, "pk")
                        val defaultValueIndex = getColumnIndex(byName, "dflt_value")
                        buildMap {
                            do {
                                val columnName = byName.getText(nameIndex)
                                val type = byName.getText(typeIndex)
                                // SQLite reports notnull as 0 or 1, and pk as 0 for columns
                                // outside the primary key or their 1-based position within it.
                                val notNull = byName.getLong(notNullIndex) != 0L
                                val primaryKeyPosition = byName.getLong(pkIndex).toInt()
                                // A SQL NULL default stays null, which keeps it apart from an
                                // empty-text default.
                                val defaultValue =
                                    if (byName.isNull(defaultValueIndex)) null else byName.getText(defaultValueIndex)
                                put(
                                    columnName,
                                    TableInfo.Column(columnName, type, notNull, primaryKeyPosition, defaultValue, 2)
                                )
                            } while (byName.step())
                        }
                    }
                }

            val foreignKeys =
                db.prepare("PRAGMA foreign_key_list(`$tableName`)").use { fkFoo ->
                    val idIndex = getColumnIndex(fkFoo, "id")
                    val seqIndex = getColumnIndex(fkFoo, "seq")
                    val tableIndex = getColumnIndex(fkFoo, "table")
                    val onDeleteIndex = getColumnIndex(fkFoo, "on_delete")
                    val onUpdateIndex = getColumnIndex(fkFoo, "on_update")
                    // The statement is reset after readForeignKeyFieldMappings has used it, so the
                    // loop below starts again from the first row.
                    val fkeys = gm.SchemaInfoUtil.readForeignKeyFieldMappings(fkFoo)
                    fkFoo.reset()
                    buildSet {
                        while (fkFoo.step()) {
                            // foreign_key_list gives one row per column of each constraint,
                            // numbered by seq from 0. Keeping only seq 0 rows builds one
                            // ForeignKey per id, and its column lists come from the mappings with
                            // that id. A two-column key gives rows with seq 0 and 1 and a single
                            // ForeignKey holding both columns.
                            if (fkFoo.getLong(seqIndex) == 0L) {
                                val id = fkFoo.getLong(idIndex).toInt()
                                val columnNames = ArrayList<String>()
                                val referenceColumnNames = ArrayList<String>()
                                fkeys
                                    .filter { it.id == id }
                                    .forEach { pair: z4.ForeignKeyWithSequence ->
                                        columnNames.add(pair.from)
                                        referenceColumnNames.add(pair.to)
                                    }
                                add(
                                    TableInfo.ForeignKey(
                                        fkFoo.getText(tableIndex),
                                        fkFoo.getText(onDeleteIndex),
                                        fkFoo.getText(onUpdateIndex),
                                        columnNames,
                                        referenceColumnNames
                                    )
                                )
                            }
                        }
                    }
                }
            val indices: Set<TableInfo.Index>? =
                db.prepare("PRAGMA index_list(`$tableName`)").use { indexStatement ->
                    val nameIndex = getColumnIndex(indexStatement, "name")
                    val originIndex = getColumnIndex(indexStatement, "origin")
                    val unique = getColumnIndex(indexStatement, "unique")
                    // A missing name, origin or unique column makes the index set null. So does
                    // any index that gm.SchemaInfoUtil.readIndex cannot describe.
                    if (nameIndex == -1 || originIndex == -1 || unique == -1) return@use null

                    buildSet {
                        while (indexStatement.step()) {
                            // SQLite reports origin "c" for indexes made by CREATE INDEX. Indexes
                            // from UNIQUE and PRIMARY KEY constraints, origin "u" and "pk", are
                            // skipped.
                            if ("c" != indexStatement.getText(originIndex)) {
                                continue
                            }
                            val name = indexStatement.getText(nameIndex)
                            val isUnique = indexStatement.getLong(unique) == 1L
                            add(gm.SchemaInfoUtil.readIndex(db, name, isUnique) ?: return@use null)
                        }
                    }
                }
            // indices may be null under the rules above, while columns and foreignKeys are always
            // non-null.
            return TableInfo(tableName, columns, foreignKeys, indices)
        }
    }
}
