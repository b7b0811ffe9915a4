package app.events

import actions.PlayerAction
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.k4_2
import androidx.appcompat.widget.m4_2
import app.daltabex.DaltaBexHelper
import channels.ProducingCoroutine
import channels.SendScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galvimex.androlandgarros.R
import app.core.ContinuationResumer
import app.core.ViewUtils
import coroutines.CancellableResume
import coroutines.JobElement
import databinding.MatchCellBinding
import databinding.TeamCellBinding
import errors.ErrorHandlers
import extractors.PeekableInput
import futures.AsyncResult
import futures.ListenerEntry
import futures.WaiterEntry
import geometry.Quad
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import listeners.ClickListenerWrapper
import app.schedule2.Match
import app.schedule2.Player
import app.schedule2.Team
import parsing.ByteParser
import qualifiers.NameQualifier
import sdk.AppContext
import status.MediaKind
import texts.Texts

abstract class EventStore2 {
    companion object {
        private const val TAG = "j8.g"

        private const val PERSISTED_EVENTS_FILENAME = "AppEventsLogger.persistedevents"

        /**
         * Synchronized so that two callers cannot both read the same file before it is deleted.
         * Never returns null; a missing or unreadable file gives an empty PersistedEvents.
         */
        @JvmStatic
        @Synchronized
        fun restoreEvents(): PersistedEvents {
            val context = AppContext.get()
            var persistedEvents: PersistedEvents? = null
            try {
                val fis = context.openFileInput(PERSISTED_EVENTS_FILENAME)

                ChoiceSpacing(BufferedInputStream(fis)).use { ois ->
                    persistedEvents = ois.readObject() as PersistedEvents
                }
            } catch (fex: FileNotFoundException) {
                // no persisted events
            } catch (iex: IOException) {
                Log.w(TAG, "Got unexpected exception while reading events: ", iex)
            } catch (clex: ClassNotFoundException) {
                Log.w(TAG, "Got unexpected exception while reading events: ", clex)
            } finally {
                // Deletion runs in finally whatever the read did. Each saved batch is therefore
                // restored at most once, and a file that fails to read is not retried on every
                // call.
                try {
                    val file = context.getFileStreamPath(PERSISTED_EVENTS_FILENAME)
                    file.delete()
                } catch (ex: Exception) {
                    Log.w(TAG, "Got unexpected exception when removing events file: ", ex)
                }
            }
            return persistedEvents ?: PersistedEvents()
        }

        @JvmStatic
        fun saveEvents(persistedEvents: PersistedEvents) {
            val context = AppContext.get()
            try {
                val bufferedOutputStream = BufferedOutputStream(
                        context.openFileOutput(PERSISTED_EVENTS_FILENAME, Context.MODE_PRIVATE))
                ObjectOutputStream(bufferedOutputStream).use { ostream ->
                    ostream.writeObject(persistedEvents)
                }
            } catch (iex: IOException) {
                Log.w(TAG, "Got unexpected exception while persisting events: ", iex)
                // Removes a partly written file so that a later restoreEvents does not read
                // truncated data.
                try {
                    context.getFileStreamPath(PERSISTED_EVENTS_FILENAME).delete()
                } catch (ex: Exception) {
                    // ignore
                }
            }
        }

        @JvmStatic
        fun setTooltipText(view: View, tooltipText: CharSequence?) {
            if (Build.VERSION.SDK_INT >= 26) {
                k4_2.a(view, tooltipText)
                return
            }
            if (m4_2.k_2 != null && m4_2.k_2!!.a == view) {
                m4_2.b(null)
            }
            when {
                TextUtils.isEmpty(tooltipText) -> {
                    when {
                        m4_2.l != null && m4_2.l!!.a == view -> m4_2.l!!.a()
                    }
                    view.setOnLongClickListener(null)
                    view.isLongClickable = false
                    view.setOnHoverListener(null)
                }
                else -> {
                    m4_2(view, tooltipText)
                }
            }
        }

        /**
         * Works only by peeking, so nothing is consumed from the input. Each atom header is a
         * 32-bit size followed by a 32-bit type; a size of 1 means a 64-bit size follows. Returns
         * false as soon as the input runs out or a size is smaller than its own header.
         */
        @JvmStatic
        fun hasMoovBox(input: PeekableInput,
                       boolean: Boolean): Boolean {
            val atomHeader = ByteParser(16)
            // True only while the first atom is examined. That atom must pass the type and brand
            // checks, or the whole check fails.
            var hasMdatBox = true
            while (true) {
                atomHeader.reset(8)
                if (!input.peekFully(atomHeader.data, 0, 8, true)) {
                    return false
                }
                var atomSize = atomHeader.readUnsignedInt()
                val atomType = atomHeader.readInt()
                var headerSize = 8
                if (atomSize == 1L) {
                    // The extended atom size is stored in the next 8 bytes.
                    if (!input.peekFully(atomHeader.data, 8, 8, true)) {
                        return false
                    }
                    atomSize = atomHeader.readUnsignedLongToLong()
                    headerSize = 16
                }
                if (atomSize < headerSize.toLong()) {
                    return false
                }
                // With atomSize 24 and an 8-byte header the body is 16 bytes. After the 4 brand
                // bytes are peeked, the skip below advances the remaining 12.
                var atomBodySize = (atomSize - headerSize.toLong()).toInt()
                if (hasMdatBox) {
                    // 'ftyp'
                    if (atomType != 1718909296 || atomBodySize < 8) {
                        return false
                    }
                    atomHeader.reset(4)
                    input.peekFully(atomHeader.data, 0, 4, false)
                    // 'heic'
                    if (atomHeader.readInt() != 1751476579) {
                        return false
                    }
                    // When the flag is false the brand check alone decides, and the loop returns
                    // true at once. Otherwise later atoms are scanned for the second type.
                    if (boolean) {
                        atomBodySize -= 4
                        input.advancePeekPosition(atomBodySize, false)
                        hasMdatBox = false
                        continue
                    }
                } else if (atomType != 1836086884) { // 'mpvd'
                    // Atoms with an empty body need no skip; the next header follows directly.
                    if (atomBodySize != 0) {
                        input.advancePeekPosition(atomBodySize, false)
                    }
                    continue
                }
                return true
            }
        }

        /**
         * Check if bytes start with the specified byte string as a prefix.
         *
         * @param bytes Byte array to check
         * @param prefix The prefix (well known magic numbers) to look for in the byte array
         * @return true if byte array begins with the specified prefix bytes
         */
        @JvmStatic
        fun startsWith(bytes: ByteArray, prefix: ByteArray?): Boolean {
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

        @JvmStatic
        fun createQuad(m00: Float, m01: Float, m02: Float, m03: Float,
                       m11: Float, m12: Float, m13: Float,
                       m23: Float): Quad {
            return Quad(floatArrayOf(m00, m01, m02, m03, m11, m12, m13, m23))
        }

        /**
         * Lock-free add that returns the value before the add. With current 5 and n 3 it stores 8
         * and returns 5. Long.MAX_VALUE is sticky and is never changed.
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
                // Fails when another thread changed the value after the read; the loop then
                // rereads and recomputes.
                if (requested.compareAndSet(current, updated)) {
                    return current
                }
            }
        }

        /**
         * Same as getAndAddSaturated, except that Long.MIN_VALUE is also left untouched.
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

        @JvmStatic
        fun saturatedAdd(a: Long, b: Long): Long {
            val naiveSum = a + b
            // A sum that wraps negative is reported as Long.MAX_VALUE. For example, Long.MAX_VALUE
            // + 1 returns Long.MAX_VALUE.
            return if (naiveSum < 0L) Long.MAX_VALUE else naiveSum
        }

        @JvmStatic
        fun saturatedMultiply(a: Long, b: Long): Long {
            val product = a * b
            // The division check runs only when an operand has a bit set at position 31 or above.
            // Two values below 2^31 multiply to less than 2^62 and cannot overflow a Long.
            if ((a or b) ushr 31 != 0L && product / a != b) {
                return Long.MAX_VALUE
            }
            return product
        }

        /**
         * Subtracts n delivered items from the requested count; Long.MAX_VALUE is never reduced.
         * Going below zero is reported, not thrown, and stores 0. For example, 5 requested and 7
         * produced reports -2 and stores 0.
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
                    ErrorHandlers.onError(IllegalStateException(Texts.prefixed(updated, "More produced than requested: ")))
                    updated = 0L
                }
                if (requested.compareAndSet(current, updated)) {
                    return
                }
            }
        }

        @JvmStatic
        suspend fun awaitClose2(this_: SendScope, block: () -> Unit) {
            // The job in the current context must be the scope itself, so only the producing
            // coroutine may wait here.
            if (coroutineContext[JobElement.Key] !== this_) {
                throw IllegalStateException(
                    "awaitClose() can only be invoked from the producer context")
            }
            try {
                suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
                    val cont = CancellableResume(1, uCont.intercepted())
                    cont.initCancellability()
                    (this_ as ProducingCoroutine).onClose(ContinuationResumer(cont, 2))
                    cont.getResult()
                }
            } finally {
                // In finally, so block also runs when the wait ends by cancellation or an
                // exception.
                block()
            }
        }

        @JvmStatic
        fun bindMatchItem(binding: MatchCellBinding,
                          match: Match,
                          isFavorite: Boolean,
                          showHeadingsForLiveMatches: Boolean,
                          showFavorites: Boolean,
                          showStatusIcons: Boolean) {
            // TBD matches get a card that cannot be clicked.
            val isTBD = match.status() == MediaKind.TBD

            binding.root.isClickable = !isTBD

            DaltaBexHelper.bindContainer(binding.container, match, isFavorite)

            DaltaBexHelper.bindFirstLine(binding.firstLine, match, isTBD)

            DaltaBexHelper.bindStatus(binding.status, match, isTBD, showStatusIcons)

            // Becomes true only when favorites are shown and session() is 1.
            val isHeadToHead = showFavorites && match.session() == 1
            DaltaBexHelper.bindNightSession(binding.nightSession, match, isHeadToHead)

            DaltaBexHelper.bindSecondLine(binding.secondLine,
                binding.time,
                match,
                showHeadingsForLiveMatches,
                isHeadToHead)

            bindTeamCell(binding.teamA, match, true)

            bindTeamCell(binding.teamB, match, false)

            DaltaBexHelper.bindResumeAndStartTimes(binding.resumeAtPrefix,
                binding.resumeAtValue,
                binding.resumeAtTimezone,
                binding.startAtPrefix,
                binding.startAtValue,
                binding.startAtTimezone,
                match)
        }

        @JvmStatic
        fun loadImage(imageView: ImageView, url: String?) {
            // Glide refuses to start a load for a destroyed activity, so binding to a finishing or
            // destroyed screen is skipped.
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
            builder.apply(RequestOptions.fitCenterTransform().placeholder(R.drawable.player_imagelist_180_180))
                    .into(imageView)
        }

        /**
         * An IntArray is widened into a new LongArray. A LongArray is returned as the same
         * instance. Null and any other type give null.
         */
        @JvmStatic
        fun toLongArray(serializable: Serializable?): LongArray? {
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
                return current.substring(1, current.length - 1).trim() == other
            }
            return false
        }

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

            val isFinished = match.status() == MediaKind.FINISHED
            val isWinner = isFinished && team != null && team.isWinner() == true

            prizeItemImageView.visibility = if (!isUpcoming && !isTBD) View.VISIBLE else View.GONE
            playerNameTextView.visibility = if (!isTBD) View.VISIBLE else View.GONE
            rankingTextView.visibility = if (!isUpcoming && !isTBD) View.VISIBLE else View.GONE

            // Upcoming cells show a possible team, so they get no click action and any previous
            // listener is removed.
            val action = if (isUpcoming) null else PlayerAction(context, player, 1)
            playerLayout.setOnClickListener(if (action != null) ClickListenerWrapper(action, 28) else null)

            if (isUpcoming) {
                val name1 = DaltaBexHelper.formatPlayerName(context, match, possibleTeam, possibleTeam?.firstPlayer())
                val name2 = DaltaBexHelper.formatPlayerName(context, match, possibleTeam, possibleTeam?.secondPlayer())
                // Both names come from the possible team, joined with " / ".
                playerNameTextView.text = "$name1 / $name2"
                ViewUtils.setTextStyle(playerNameTextView, R.style.DaltaBexStyle_PlayerName_Winner)
            } else if (!isTBD) {
                ImageLoader.display(prizeItemImageView, player?.imageUrl(), null)

                playerNameTextView.text = player?.displayName() ?: player?.fullName()
                // Unfinished matches use the winner style for both sides; only the losing side of
                // a finished match gets the default style.
                ViewUtils.setTextStyle(playerNameTextView,
                    if (!isFinished || isWinner) {
                        R.style.DaltaBexStyle_PlayerName_Winner
                    } else {
                        R.style.DaltaBexStyle_PlayerName_Default
                    })

                val seed = team?.seed()
                // The seed is used only when rankingType() is 1 and the seed is non-empty;
                // otherwise the team ranking applies.
                val rank: Any? = if (match.rankingType() == 1 && seed != null && seed.isNotEmpty()) {
                    seed
                } else {
                    // A ranking of 0 counts as no ranking, so nothing is shown.
                    team?.ranking()?.let { if (it == 0) null else it }
                }
                rankingTextView.text = rank?.let {
                    " ($it)"
                }
                // Overrides the visibility set above, so an empty ranking stays hidden even on a
                // visible cell.
                val rankingVisible = rankingTextView.text.isNotEmpty()
                rankingTextView.visibility = if (rankingVisible) View.VISIBLE else View.GONE
                ViewUtils.setTextStyle(rankingTextView,
                    if (!isFinished || isWinner) {
                        R.style.DaltaBexStyle_PlayerRanking_Winner
                    } else {
                        R.style.DaltaBexStyle_PlayerRanking_Default
                    })
            }

            // The icon shows only for these four statuses, and only for a highlighted player.
            commentaryImg.visibility = when (match.status()) {
                MediaKind.FINISHED,
                MediaKind.UPCOMING,
                MediaKind.LIVE,
                MediaKind.TBD -> if (player != null && player.isHighlighted()) View.VISIBLE else View.GONE
                else -> View.GONE
            }
        }

        @JvmStatic
        fun bindTeamCell(binding: TeamCellBinding,
                         match: Match,
                         isTop: Boolean) {
            val context = binding.root.context

            // isTop selects teamA; the bottom cell binds teamB.
            val team = if (isTop) {
                match.teamA()
            } else {
                match.teamB()
            }

            val isFinished = match.status() == MediaKind.FINISHED
            // A scheduled match counts as upcoming only when possible teams exist; otherwise it is
            // bound like any other match.
            val isUpcoming = match.status() == MediaKind.UPCOMING && team?.possibleTeams() != null
            val isWinner = isFinished && team != null && team.isWinner() == true
            val isTBD = match.status() == MediaKind.TBD

            (binding.possibleTeamsLabel as TextView).visibility = if (isUpcoming) View.VISIBLE else View.GONE
            (binding.tbdIcon as ImageView).visibility = if (isTBD) View.VISIBLE else View.GONE

            bindPlayerCell(binding.firstPlayerPhoto,
                binding.firstPlayerName,
                binding.firstPlayerRanking,
                binding.firstPlayerIcon,
                binding.firstPlayerLayout,
                match,
                team,
                team?.possibleTeams()?.firstTeam(),
                team?.firstPlayer(),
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
                team?.possibleTeams()?.secondTeam(),
                team?.secondPlayer(),
                isUpcoming,
                isTBD
            )

            var location: String? = null
            if (isFinished && team != null) {
                val reason = team.resultReason()
                if (reason != null) {
                    location = context.getString(reason.labelRes)
                }
            }
            binding.resultLabel.text = location
            // Hidden when there is no finished result reason to show.
            binding.resultLabel.visibility = if (binding.resultLabel.text.isNotEmpty()) View.VISIBLE else View.GONE

            (binding.winnerIcon as ImageView).visibility = if (isWinner) View.VISIBLE else View.GONE

            DaltaBexHelper.bindScore(binding.scoreLabel,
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
         * Walks the ContextWrapper chain to the first Activity. The Activity check sits inside the
         * loop because Activity is itself a ContextWrapper. Contexts with no Activity in the chain
         * report false.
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

        @JvmStatic
        fun named(name: String): NameQualifier {
            return NameQualifier(name)
        }

        @JvmStatic
        fun formatCollectionBlock(collection: Collection<*>): String =
            if (collection.isNotEmpty()) {
                // trimIndent drops the blank first and last lines and any indent common to all
                // elements. For example, ["a", "b"] gives "a,\nb},", and an empty collection gives
                // " }".
                collection.joinToString(",\n", "\n", "\n").trimIndent() + "},"
            } else {
                " }"
            }

        @JvmStatic
        fun joinWithCommas(collection: Collection<*>): String =
            collection.joinToString(",").trimIndent() + " }".trimIndent()

        @JvmStatic
        fun joinWithCommasTrailing(collection: Collection<*>): String =
            collection.joinToString(",").trimIndent() + "},".trimIndent()
    }

    abstract fun logEvent(eventName: String?)

    abstract fun merge(
        selector: WaiterEntry?,
        c: WaiterEntry?
    )

    abstract fun testPair(
        pair: AsyncResult?,
        expect: WaiterEntry?,
        update: WaiterEntry?
    ): Boolean

    abstract fun testValues(
        value: AsyncResult?,
        expect: Any?,
        update: Any?
    ): Boolean

    abstract fun testCandidate(
        candidate: AsyncResult?,
        witness: ListenerEntry?,
        x: ListenerEntry?
    ): Boolean

    abstract fun bindToThread(
        candidate: WaiterEntry?,
        witness: Thread?
    )
}
