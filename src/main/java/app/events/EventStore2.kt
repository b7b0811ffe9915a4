/*
 * Gathers static helpers of several kinds: lock-free arithmetic on a caller-owned AtomicLong
 * request counter in which Long.MAX_VALUE means unbounded, match-card binding, Glide image
 * loading, Koin module swapping and small string utilities. The card path runs bindMatchItem,
 * which styles the row through DaltaBexHelper and then calls bindTeamCell for teamA (top) and
 * teamB (bottom). Each bindTeamCell call then calls bindPlayerCell once per player row. Nothing is
 * stored between calls: all state is the passed AtomicLong, the bindings and the Match. The
 * counter helpers retry compareAndSet until no other thread has changed the value in between.
 */
package app.events

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.daltabex.DaltaBexHelper
import app.dradato.listeners.ClickDispatchListener
import status.MediaKind
import databinding.TeamCellBinding
import databinding.MatchCellBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.mainKoinModule
import app.core.ViewUtils
import io.reactivex.plugins.RxJavaPlugins
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import java.io.Serializable
import java.util.concurrent.atomic.AtomicLong
import app.schedule2.Match
import app.schedule2.Player
import app.schedule2.Team
import ui.cell.ContextLongAction
import org.koin.core.qualifier.StringQualifier

/* The team row of a doubles match card under the names that bindTeamCell reads. */
private val TeamCellBinding.firstPlayerPhoto get() = player1Flag
private val TeamCellBinding.firstPlayerName get() = player1Name
private val TeamCellBinding.firstPlayerRanking get() = player1Ranking
private val TeamCellBinding.firstPlayerIcon get() = player1Service
private val TeamCellBinding.firstPlayerLayout get() = player1ClickContainer
private val TeamCellBinding.secondPlayerPhoto get() = player2Flag
private val TeamCellBinding.secondPlayerName get() = player2Name
private val TeamCellBinding.secondPlayerRanking get() = player2Ranking
private val TeamCellBinding.secondPlayerIcon get() = player2Service
private val TeamCellBinding.secondPlayerLayout get() = player2ClickContainer
private val TeamCellBinding.possibleTeamsLabel get() = winnerOf
private val TeamCellBinding.tbdIcon get() = tbdPlaceholder
private val TeamCellBinding.resultLabel get() = endBy
private val TeamCellBinding.winnerIcon get() = winner
private val TeamCellBinding.scoreLabel get() = teamPoints
private val TeamCellBinding.set1Score get() = teamSet1
private val TeamCellBinding.set2Score get() = teamSet2
private val TeamCellBinding.set3Score get() = teamSet3
private val TeamCellBinding.set4Score get() = teamSet4
private val TeamCellBinding.set5Score get() = teamSet5

abstract class EventStore2 {
    companion object {
        /**
         * Check if bytes start with the specified byte string as a prefix.
         *
         * @param bytes Byte array to check
         * @param prefix The prefix (well known magic numbers) to look for in the byte array
         * @return true if byte array begins with the specified prefix bytes
         */
        @JvmStatic
        fun startsWith(bytes: ByteArray, prefix: ByteArray?): Boolean {
            // A null prefix, or one longer than bytes, gives false before any indexing, so the
            // loop never reads past the end of bytes; an empty prefix skips the loop and gives
            // true. Example: bytes [1, 2, 3] with prefix [1, 2] matches both positions and returns
            // true.
            if (prefix == null || bytes.size < prefix.size) {
                return false
            }
            for (i in prefix.indices) {
                if (bytes[i] != prefix[i]) {
                    return false
                }
            }
            return true
        }

        /**
         * Adds n to the counter and returns the value seen before the add. Once the counter is
         * Long.MAX_VALUE it stays there, and MAX_VALUE is returned. Example: counter 10 with n 5
         * stores 15 and returns 10; counter Long.MAX_VALUE - 1 with n 5 overflows in saturatedAdd
         * and stores Long.MAX_VALUE.
         */
        @JvmStatic
        fun getAndAddSaturated(
            requested: AtomicLong, n: Long
        ): Long {
            while (true) {
                val current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                val updated = saturatedAdd(current, n)
                // If another thread changed the counter after the read, compareAndSet fails and
                // the loop reads again, so no concurrent add is lost.
                if (requested.compareAndSet(current, updated)) {
                    return current
                }
            }
        }

        /**
         * Works like getAndAddSaturated, except that Long.MIN_VALUE is also a fixed value: a
         * counter holding either bound is returned as it is, with no write.
         */
        @JvmStatic
        fun getAndAddClamped(
            requested: AtomicLong, n: Long
        ): Long {
            while (true) {
                val current = requested.get()
                // Long.MIN_VALUE and Long.MAX_VALUE are left unchanged
                if (current == Long.MIN_VALUE) {
                    return Long.MIN_VALUE
                }
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                val u = saturatedAdd(current, n)
                if (requested.compareAndSet(current, u)) {
                    return current
                }
            }
        }

        /**
         * Any sum that comes out negative becomes Long.MAX_VALUE, which catches wraparound when
         * both operands are non-negative. Example: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE and
         * is returned as Long.MAX_VALUE; 3 + 4 gives 7.
         */
        @JvmStatic
        fun saturatedAdd(a: Long, b: Long): Long {
            val naiveSum = a + b
            return if (naiveSum < 0L) Long.MAX_VALUE else naiveSum
        }

        @JvmStatic
        fun saturatedMultiply(a: Long, b: Long): Long {
            val product = a * b
            // When neither operand has a bit set at or above bit 31, both are below 2^31, the
            // product fits, and the division check is skipped. Otherwise dividing back reveals
            // wraparound: a = b = 2^32 multiplies to 2^64, which wraps to 0; 0 / a is not b, so
            // Long.MAX_VALUE is returned.
            if ((a or b) ushr 31 != 0L && product / a != b) {
                return Long.MAX_VALUE
            }
            return product
        }

        /**
         * Subtracts n items already emitted from the counter, leaving an unbounded counter
         * (Long.MAX_VALUE) alone. Example: counter 5 with n 7 gives -2, which is reported to
         * RxJavaPlugins.onError and stored as 0 instead.
         */
        @JvmStatic
        fun produced(requested: AtomicLong, n: Long) {
            while (true) {
                val current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return
                }
                var updated = current - n
                if (updated < 0L) {
                    RxJavaPlugins.onError(IllegalStateException("More produced than requested: $updated"))
                    updated = 0L
                }
                if (requested.compareAndSet(current, updated)) {
                    return
                }
            }
        }

        /**
         * Writes click state, background, status lines, both team rows and the resume and start
         * fields from one Match in a single pass.
         */
        @JvmStatic
        fun bindMatchItem(binding: MatchCellBinding,
                          match: Match,
                          isFavorite: Boolean,
                          showHeadingsForLiveMatches: Boolean,
                          showFavorites: Boolean,
                          showStatusIcons: Boolean) {
            val isTBD = match.statusInfo == MediaKind.TBD

            // Set on both branches, so a view bound earlier to a TBD match becomes clickable again
            // when it is bound to a match with any other status.
            binding.root.isClickable = !isTBD

            DaltaBexHelper.applyCellBackground(binding.container, match, isFavorite)

            DaltaBexHelper.setFirstLineStyle(binding.firstLine, match, isTBD)

            DaltaBexHelper.setStatusText(binding.status, match, isTBD, showStatusIcons)

            // Becomes true only when favorites are shown and the court id is 1.
            val isHeadToHead = showFavorites && match.courtId == 1
            DaltaBexHelper.setNightIcon(binding.nightSession, match, isHeadToHead)

            DaltaBexHelper.bindSecondLine(binding.secondLine,
                binding.time,
                match,
                showHeadingsForLiveMatches,
                isHeadToHead)

            // true selects match.teamA for the upper row; false selects match.teamB for the lower
            // one.
            bindTeamCell(binding.teamA, match, true)

            bindTeamCell(binding.teamB, match, false)

            DaltaBexHelper.bindResumeStart(binding.resumeAtPrefix,
                binding.resumeAtValue,
                binding.resumeAtTimezone,
                binding.startAtPrefix,
                binding.startAtValue,
                binding.startAtTimezone,
                match)
        }

        @JvmStatic
        fun loadImage(imageView: ImageView, url: String?) {
            // Returns before Glide.with when the view's context leads to a finishing or destroyed
            // Activity, so no request is started for a screen that is going away.
            if (imageView.context.isActivityDestroyed()) return

            val builder = Glide.with(imageView.context).load(url)
            // Glide builds the locked options on first use and keeps them for later calls.
            builder.apply(RequestOptions.centerCropTransform().placeholder(R.drawable.player_imagelist_180_180))
                    .into(imageView)
        }

        @JvmStatic
        fun loadScaledImage(imageView: ImageView, url: String?) {
            if (imageView.context.isActivityDestroyed()) return

            val builder = Glide.with(imageView.context).load(url)
            // Differs from loadImage only in fitting the whole image inside the view (fitCenter)
            // rather than cropping it to fill the view (centerCrop); the same placeholder shows
            // until the load completes.
            builder.apply(RequestOptions.fitCenterTransform().placeholder(R.drawable.player_imagelist_180_180))
                    .into(imageView)
        }

        @JvmStatic
        fun toLongArray(serializable: Serializable?): LongArray? {
            // An IntArray is widened element by element into a new LongArray, and a LongArray is
            // returned as the same instance. Null and every other Serializable give null. Example:
            // intArrayOf(3, 7) becomes longArrayOf(3L, 7L).
            val value: Any? = serializable
            if (value is IntArray) {
                val longs = LongArray(value.size)
                for (i in value.indices) {
                    longs[i] = value[i].toLong()
                }
                return longs
            }
            if (value is LongArray) {
                return value
            }
            return null
        }

        /**
         * Compares [current] with [other], also when [current] is [other] wrapped in one pair of parentheses.
         */
        @JvmStatic
        fun equalsIgnoringParentheses(current: String, other: String?): Boolean {
            if (current == other) {
                return true
            }
            if (current.isEmpty()) {
                return false
            }
            // Scans current for a single outer pair: it must start with '(' and its depth may
            // reach 0 only at the last character. Example: "(abc)" with other "abc" reaches depth
            // 0 at its last index and goes on to compare "abc". "(a)(b)" returns to depth 0 at
            // index 2 and is rejected, and "(a" ends at depth 1 and gives false.
            var openParentheses = 0
            for (index in current.indices) {
                val char = current[index]
                if (index == 0 && char != '(') {
                    return false
                }
                if (char == '(') {
                    openParentheses++
                } else if (char == ')') {
                    openParentheses--
                    if (openParentheses == 0 && index != current.length - 1) {
                        return false
                    }
                }
            }
            if (openParentheses == 0) {
                // Only one pair is removed, and only the inner text is trimmed: "( abc )" matches
                // "abc", while "((abc))" compares "(abc)" with other.
                return current.substring(1, current.length - 1).trim() == other
            }
            return false
        }

        /**
         * Binds one player row of a team in one of three modes. Upcoming shows a label naming both
         * players of a possible team, TBD hides the photo, name and ranking, and normal shows
         * photo, name and ranking. Callers pass views already cast to ImageView or TextView.
         */
        fun bindPlayerCell(prizeItemImageView: ImageView,
                           playerNameTextView: TextView,
                           rankingTextView: TextView,
                           commentaryImg: View,
                           playerLayout: View,
                           match: Match,
                           team: Team?,
                           possibleTeam: Team?,
                           player: Player?,
                           isUpcoming: Boolean,
                           isTBD: Boolean) {
            val context: Context = prizeItemImageView.context

            val isFinished = match.statusInfo == MediaKind.FINISHED
            val isWinner = isFinished && team != null && team.winner == true

            // Visibility is set here for all three modes first; the normal branch below overrides
            // the ranking visibility once it knows whether there is any text.
            prizeItemImageView.visibility = if (!isUpcoming && !isTBD) View.VISIBLE else View.GONE
            playerNameTextView.visibility = if (!isTBD) View.VISIBLE else View.GONE
            rankingTextView.visibility = if (!isUpcoming && !isTBD) View.VISIBLE else View.GONE

            // Upcoming rows get no action, and the listener is then set to null rather than left
            // as it was, so a listener from an earlier binding of the same view is cleared.
            val action = if (isUpcoming) null else ContextLongAction(context, player, 0)
            playerLayout.setOnClickListener(if (action != null) ClickDispatchListener(action, 27) else null)

            if (isUpcoming) {
                // In upcoming mode this row stands for possibleTeam, so both of its players are
                // joined into one label such as "A / B"; player is not used for the text.
                val name1 = DaltaBexHelper.buildPlayerLabel(context, match, possibleTeam, possibleTeam?.player1)
                val name2 = DaltaBexHelper.buildPlayerLabel(context, match, possibleTeam, possibleTeam?.player2)
                playerNameTextView.text = "$name1 / $name2"
                ViewUtils.setTextStyle(playerNameTextView, R.style.DaltaBexStyle_PlayerName_Winner)
            } else if (!isTBD) {
                ImageLoader.display(prizeItemImageView, player?.thumb, null)

                playerNameTextView.text = player?.shortNameLowercase ?: player?.shortName
                // Any match not yet finished, and the winning side of a finished one, get the
                // winner style; only the losing side of a finished match gets the default style.
                ViewUtils.setTextStyle(playerNameTextView,
                    if (!isFinished || isWinner) {
                        R.style.DaltaBexStyle_PlayerName_Winner
                    } else {
                        R.style.DaltaBexStyle_PlayerName_Default
                    })

                val seed = team?.entryStatus
                // The entry status is used only in round 1 and when it is non-empty; otherwise
                // the seed applies.
                val rank: Any? = if (match.round == 1 && seed != null && seed.isNotEmpty()) {
                    seed
                } else {
                    // A seed of 0 counts as no ranking, so nothing is shown.
                    team?.seed?.let { if (it == 0) null else it }
                }
                // Example: seed 5 gives " (5)". Seed 0 or a missing team gives null, so the
                // TextView shows no text and is hidden just below.
                rankingTextView.text = rank?.let {
                    " ($it)"
                }
                val rankingVisible = rankingTextView.text.isNotEmpty()
                rankingTextView.visibility = if (rankingVisible) View.VISIBLE else View.GONE
                ViewUtils.setTextStyle(rankingTextView,
                    if (!isFinished || isWinner) {
                        R.style.DaltaBexStyle_PlayerRanking_Winner
                    } else {
                        R.style.DaltaBexStyle_PlayerRanking_Default
                    })
            }

            // The service icon shows only for these four statuses, and only when the player has
            // service set; a null player or any other status hides it.
            commentaryImg.visibility = when (match.statusInfo) {
                MediaKind.FINISHED,
                MediaKind.UPCOMING,
                MediaKind.LIVE,
                MediaKind.TBD -> if (player != null && player.service) View.VISIBLE else View.GONE
                else -> View.GONE
            }
        }

        /**
         * Binds one side of the card. isTop picks teamA or teamB, and then both player rows, the
         * end reason, the winner icon and the scores are written for that team.
         */
        @JvmStatic
        fun bindTeamCell(binding: TeamCellBinding,
                         match: Match,
                         isTop: Boolean) {
            val context = binding.root.context

            val team = if (isTop) {
                match.teamA
            } else {
                match.teamB
            }

            val isFinished = match.statusInfo == MediaKind.FINISHED
            // Upcoming mode needs both the UPCOMING status and a winnerOf reference; an UPCOMING
            // team without winnerOf is bound as a normal row. In upcoming mode the first row shows
            // winnerOf.teamA and the second winnerOf.teamB, so the two rows list the possible
            // teams rather than the two players.
            val isUpcoming = match.statusInfo == MediaKind.UPCOMING && team?.winnerOf != null
            val isWinner = isFinished && team != null && team.winner == true
            val isTBD = match.statusInfo == MediaKind.TBD

            (binding.possibleTeamsLabel as TextView).visibility = if (isUpcoming) View.VISIBLE else View.GONE
            (binding.tbdIcon as ImageView).visibility = if (isTBD) View.VISIBLE else View.GONE

            bindPlayerCell(binding.firstPlayerPhoto,
                binding.firstPlayerName,
                binding.firstPlayerRanking,
                binding.firstPlayerIcon,
                binding.firstPlayerLayout,
                match,
                team,
                team?.winnerOf?.teamA,
                team?.player1,
                isUpcoming,
                isTBD
            )

            bindPlayerCell(binding.secondPlayerPhoto as ImageView,
                binding.secondPlayerName,
                binding.secondPlayerRanking,
                binding.secondPlayerIcon as ImageView,
                binding.secondPlayerLayout,
                match,
                team,
                team?.winnerOf?.teamB,
                team?.player2,
                isUpcoming,
                isTBD
            )

            var location: String? = null
            // An end reason is looked up only for a finished match. When the match is not
            // finished, or findEndByEntry gives null, the label gets null text and is hidden.
            if (isFinished && team != null) {
                val reason = team.findEndByEntry()
                if (reason != null) {
                    location = context.getString(reason.textRes)
                }
            }
            binding.resultLabel.text = location
            binding.resultLabel.visibility = if (binding.resultLabel.text.isNotEmpty()) View.VISIBLE else View.GONE

            (binding.winnerIcon as ImageView).visibility = if (isWinner) View.VISIBLE else View.GONE

            // The five set views are passed in set order, first to fifth, and isTop is forwarded
            // unchanged.
            DaltaBexHelper.bindScores(binding.scoreLabel,
                arrayOf(
                    binding.set1Score,
                    binding.set2Score,
                    binding.set3Score,
                    binding.set4Score as TextView,
                    binding.set5Score as TextView
                ),
                match,
                isTop)
        }

        /**
         * Walks the ContextWrapper chain through baseContext until it reaches an Activity, which
         * is itself a ContextWrapper and so is checked inside the loop. A chain that ends without
         * an Activity, such as an application context, gives false, so image loads from such
         * contexts go ahead.
         */
        @JvmStatic
        fun Context.isActivityDestroyed() = run {
            var ctx: Context = this
            while (ctx is ContextWrapper) {
                if (ctx is Activity) {
                    return@run ctx.isFinishing || ctx.isDestroyed
                }
                ctx = ctx.baseContext
            }
            return@run false
        }

        /** Drops the app's Koin definitions with the singletons made from them (those read the ticketing language). */
        @JvmStatic
        fun onClear() = unloadKoinModules(mainKoinModule)

        /** Declares the app's Koin definitions again as RgApplication starts them, for the current language. */
        @JvmStatic
        fun initFromDefaults() = loadKoinModules(mainKoinModule)

        /**
         * Wraps name in a Koin StringQualifier, so callers can pick one of several definitions of
         * the same type.
         */
        @JvmStatic
        fun named(name: String): StringQualifier {
            return StringQualifier(name)
        }

        /**
         * Example: [1, 2] joins to "\n1,\n2\n". trimIndent drops the blank first and last lines
         * and any common indent, leaving "1,\n2", and appending "}," gives "1,\n2},". An empty
         * collection gives " }" with no comma.
         */
        @JvmStatic
        fun formatCollectionBlock(collection: Collection<*>): String =
            if (collection.isNotEmpty()) {
                collection.joinToString(",\n", "\n", "\n").trimIndent() + "},"
            } else {
                " }"
            }

        /**
         * trimIndent also strips the leading space of " }", so [1, 2] gives "1,2}" and an empty
         * collection gives "}".
         */
        @JvmStatic
        fun joinWithCommas(collection: Collection<*>): String =
            collection.joinToString(",").trimIndent() + " }".trimIndent()

        /**
         * Example: [1, 2] gives "1,2}," and an empty collection gives "},". trimIndent also
         * removes any leading indent that the first element puts at the start of the joined text.
         */
        @JvmStatic
        fun joinWithCommasTrailing(collection: Collection<*>): String =
            collection.joinToString(",").trimIndent() + "},".trimIndent()
    }
}
