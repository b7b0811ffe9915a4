/*
 * Static helpers for several unrelated jobs: emitting subtitle cues, starting and intercepting
 * coroutines, checking JSON encoders and decoders, replacing spans, mapping state with commands,
 * building a store, validating header names and values, running Room queries and transactions,
 * dropping triggers, filling Bundles and binding label text. The one internal chain is in the
 * subtitle code, where A picks a start index and calls q once per event index to emit each cue.
 * The state helpers e and n both return StateWithCommands, passing the command list first and the
 * state second.
 */
package com.bumptech.glide

import android.database.Cursor
import android.os.Bundle
import android.text.SpannableStringBuilder
import app.ui.text.ViewTextHelpers
import app.ui.binding.LabelValueBinding
import d7.EventTracker
import app.sessions.LabelValue
import gh.MappedResultEvent
import gh.ResultEvent
import app.reducer.Reducer
import jh.StateWithCommands
import app.roles.StoreFactory
import app.store.Store
import runtime.EventSender
import runtime.StoreScope
import runtime.StateMapper
import nh.StateStore
import app.pages.state.PaginationInfo
import z5.ButtonAction
import androidx.media3.common.util.Consumer
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.SubtitleParser
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.execSQL
import app.store.StoreMiddleware
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import okhttp3.Headers
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

abstract class CommonHelpers {
    abstract fun o(error: Throwable)
    abstract fun p(result: ButtonAction)

    companion object {
        // Emits the cues from the requested time on; when all cues are requested, the earlier ones follow
        @JvmStatic
        fun A(cues: Subtitle, range: SubtitleParser.OutputOptions, consumer: Consumer<CuesWithTiming>) {
            // The start time -9223372036854775807 is handled separately: output starts at index 0,
            // and no cue is split at the requested time.
            val timeUs = range.startTimeUs
            var startIndex: Int
            if (timeUs == -9223372036854775807L) {
                startIndex = 0
            } else {
                // The result is the first event strictly after timeUs, or -1 if there is none; -1
                // becomes eventTimeCount, so the main loop then emits nothing.
                startIndex = cues.getNextEventTimeIndex(timeUs)
                if (startIndex == -1) startIndex = cues.eventTimeCount
                // Step back when the previous event starts exactly at the requested time
                if (startIndex > 0 && cues.getEventTime(startIndex - 1) == timeUs) startIndex--
            }

            var emittedExactCue = false
            // Example: events at 0, 100 and 200 with a request at 150 give startIndex 2, so the
            // cues active at 150 are sent as start 150, duration 50. A request at exactly 100
            // steps back to index 1, and because 100 < 100 is false, the whole [100, 200) cue
            // comes from the loop instead.
            if (timeUs != -9223372036854775807L && startIndex < cues.eventTimeCount) {
                val cueList = cues.getCues(timeUs)
                val nextCueTimeUs = cues.getEventTime(startIndex)

                if (cueList.isNotEmpty() && range.startTimeUs < nextCueTimeUs) {
                    consumer.accept(CuesWithTiming(cueList, range.startTimeUs, nextCueTimeUs - range.startTimeUs))
                    emittedExactCue = true
                }
            }

            // Emits every event from startIndex to the end, in order.
            for (i in startIndex until cues.eventTimeCount)
                q(cues, i, consumer)

            if (range.outputAllCues) {
                var endIndex = startIndex
                // When the cue that straddles the requested time was cut at timeUs, the event
                // before startIndex is left out of this loop so its first half can be emitted
                // separately.
                if (emittedExactCue) endIndex--

                for (i in 0 until endIndex)
                    q(cues, i, consumer)
                if (emittedExactCue)
                    // In the 150 example, endIndex is 1, so index 0 is emitted whole and then the
                    // straddling cue is emitted as start 100, duration 50.
                    consumer.accept(CuesWithTiming(cues.getCues(timeUs), cues.getEventTime(endIndex), timeUs - cues.getEventTime(endIndex)))
            }
        }

        // Wraps the completion in a continuation and invokes the suspending block with it
        @JvmStatic
        fun Function2<*, *, *>.B(receiver: Any?, completion: Continuation<Any?>): Any? {
            // Returns either the block's result or the suspension marker, in which case completion
            // is resumed later.
            @Suppress("UNCHECKED_CAST")
            return (this as suspend (Any?) -> Any?).startCoroutineUninterceptedOrReturn(receiver, completion)
        }

        @JvmStatic
        fun Encoder.a() {
            // Only checks the type and returns nothing; the caller has to cast the encoder itself.
            if (this !is JsonEncoder)
                throw IllegalStateException(
                    "This serializer can be used only with Json format." +
                            "Expected Encoder to be JsonEncoder, got ${this::class}"
                )
        }

        // Replaces an exclusive span of the same type and range before setting the new one
        @JvmStatic
        fun b(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // getSpans also returns spans that only overlap the range. Only spans of the same
            // class with exactly the same start, end and flags value 33 are removed, and all
            // others stay.
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end &&
                    builder.getSpanFlags(existing) == 33
                ) {
                    builder.removeSpan(existing)
                }
            }
            builder.setSpan(span, start, end, 33)
        }

        @JvmStatic
        suspend fun c(tracker: EventTracker): Any? {
            // If block is not a no-argument suspend function, the cast throws ClassCastException.
            @Suppress("UNCHECKED_CAST")
            return (tracker.block as suspend () -> Any?).invoke()
        }

        @JvmStatic
        fun Decoder.d(): JsonDecoder {
            // Returns the same instance, now typed as JsonDecoder, so callers can use its
            // Json-only API.
            if (this !is JsonDecoder)
                throw IllegalStateException(
                    "This serializer can be used only with Json format." +
                            "Expected Decoder to be JsonDecoder, got ${this::class}"
                )
            return this
        }

        @JvmStatic
        fun e(
            stateWithCommands: StateWithCommands,
            stateMapper: (Any?) -> Any?,
            commandMapper: (Any?) -> Any?,
        ): StateWithCommands {
            // The state is mapped once, and each command is wrapped together with its original
            // key; with no commands the result holds an empty list.
            val newState = stateMapper(stateWithCommands.state)
            @Suppress("UNCHECKED_CAST")
            val mapped = (stateWithCommands.commands as Iterable<ResultEvent>).map { command ->
                MappedResultEvent(command, commandMapper, command.key)
            }
            val commands = ArrayList<Any?>()
            commands.addAll(mapped)
            return StateWithCommands(commands, newState)
        }

        @JvmStatic
        fun Headers.Builder.f(name: String, value: String) {
            // The header is added without checking the value's characters.
            addUnsafeNonAscii(name, value)
        }

        @JvmStatic
        fun g(reducer: Reducer<*, *>, initialState: Any, setup: (EventSender) -> Any?): StateStore {
            val dispatcher = Dispatchers.Default
            // SupervisorJob keeps the failure of one child coroutine from cancelling the other
            // children of the store's scope.
            val job = SupervisorJob()
            val scope = CoroutineScope(dispatcher + job)
            @Suppress("UNCHECKED_CAST") val engine = Store(initialState, scope, reducer as Reducer<Any, Any>)
            val storeScope = StoreScope(engine)
            // setup receives the StoreScope and must return a StateMapper, otherwise the cast
            // throws.
            return StoreFactory(engine, setup(storeScope) as StateMapper<*, *>, StoreMiddleware(26)).store.value
        }

        @JvmStatic
        fun StringFormat.h(deserializer: DeserializationStrategy<*>, string: String): Any? =
            decodeFromString(deserializer, string)

        // Drops the triggers that keep FTS content tables in sync
        @JvmStatic
        fun i(connection: SQLiteConnection) {
            // The names are collected first and the statement is closed before any DROP runs, so
            // no read of sqlite_master is still open while the schema changes.
            val triggerNames = buildList {
                connection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                    while (statement.step()) add(statement.getText(0))
                }
            }
            for (triggerName in triggerNames) {
                // Triggers without this prefix are left alone, and IF EXISTS makes it harmless if
                // a name is already gone.
                if (triggerName.startsWith("room_fts_content_sync_"))
                    connection.execSQL("DROP TRIGGER IF EXISTS $triggerName")
            }
        }

        @JvmStatic
        suspend fun j(connection: RoomDatabase, executingOnMainDispatcher: Boolean): CoroutineContext {
            // The query executor's context, joined to the transaction context of a transaction
            // running on this thread.
            val queryContext: CoroutineContext = connection.queryExecutor.asCoroutineDispatcher()
            // This is null when the current thread has no transaction context, and then only the
            // executor's dispatcher is returned.
            val transactionContext: CoroutineContext? = connection.suspendingTransactionContext.get()
            // With +, keys of the right-hand context replace the same keys from the left.
            return queryContext + (transactionContext ?: EmptyCoroutineContext)
        }

        @JvmStatic
        fun k(name: String) {
            require(name.isNotEmpty()) { "name is empty" }
            // Only printable ASCII without space (0x21 to 0x7e) is accepted. Example: "X Y" fails
            // with "Unexpected char 0x20 at 1 in header name: X Y".
            for (index in 0 until name.length) {
                val character = name[index]

                require(character in '\u0021'..'\u007e') {
                    val hex = character.code.toString(16)
                    // Pads to two hex digits, so a tab shows as 0x09.
                    val unwrapped = if (hex.length < 2) "0$hex" else hex
                    "Unexpected char 0x$unwrapped at $index in header name: $name"
                }
            }
        }

        @JvmStatic
        fun l(value: String, name: String) {
            for (index in 0 until value.length) {
                val character = value[index]

                // Tab and 0x20 to 0x7e are allowed, and an empty value passes. For Authorization,
                // Cookie, Proxy-Authorization and Set-Cookie (any case) the message leaves out the
                // value. Example: Cookie "a\nb" gives "Unexpected char 0x0a at 1 in Cookie value".
                require(character == '\t' || character in ' '..'\u007e') {
                    val hex = character.code.toString(16)
                    val unwrapped = if (hex.length < 2) "0$hex" else hex
                    "Unexpected char 0x$unwrapped at $index in $name value" +
                            (if (name.equals("Authorization", true) || name.equals("Cookie", true) || name.equals("Proxy-Authorization", true) || name.equals("Set-Cookie", true)) "" else ": $value")
                }
            }
        }

        @JvmStatic
        fun Continuation<Any?>.m(): Continuation<Any?> =
            intercepted()

        @JvmStatic
        fun PaginationInfo<*>.n(vararg commands: ResultEvent) =
            StateWithCommands(listOf(*commands), this)

        @JvmStatic
        fun q(cues: Subtitle, index: Int, consumer: Consumer<CuesWithTiming>) {
            val timeUs = cues.getEventTime(index)
            val cueList = cues.getCues(timeUs)

            if (cueList.isNotEmpty()) {
                if (index == cues.eventTimeCount - 1) throw IllegalStateException()

                val durationUs = cues.getEventTime(index + 1) - cues.getEventTime(index)

                if (durationUs > 0L)
                    consumer.accept(CuesWithTiming(cueList, timeUs, durationUs))
            }
        }

        @JvmStatic
        suspend fun s(connection: RoomDatabase, obstacle: suspend () -> Any?): Any? =
            performInTransactionSuspending(connection, obstacle)

        @JvmStatic
        suspend fun t(connection: RoomDatabase, inReadTransaction: Boolean, block: (Any?) -> Any?): Any? =
            performSuspending(connection, inReadTransaction, false, block)

        @JvmStatic
        fun u(bundle: Bundle, key: String) {
            // The key stays in the Bundle with a null value, so containsKey still returns true.
            bundle.putString(key, null)
        }

        @JvmStatic
        fun v(bundle: Bundle, key: String, value: Bundle) {
            bundle.putBundle(key, value)
        }

        @JvmStatic
        fun w(bundle: Bundle, key: String, value: String) {
            bundle.putString(key, value)
        }

        @JvmStatic
        fun x(bundle: Bundle, key: String, values: List<String>) {
            // putStringArrayList needs an ArrayList, so other lists are copied and an ArrayList is
            // passed as it is.
            bundle.putStringArrayList(key, if (values is ArrayList) values else ArrayList(values))
        }

        @JvmStatic
        fun y(db: RoomDatabase, query: SupportSQLiteQuery): Cursor = db.query(query)

        @JvmStatic
        fun z(binding: LabelValueBinding, labelValue: LabelValue?) {
            // A null labelValue passes null to both views.
            ViewTextHelpers.bindText(binding.label, labelValue?.label)
            ViewTextHelpers.bindText(binding.value, labelValue?.value)
        }
    }
}
