package com.bumptech.glide

import a.a_2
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
import runtime.StateMapper
import store.StateStore
import app.pages.state.PaginationInfo
import z5.ButtonAction
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

abstract class f_2 {
    abstract fun o(error: Throwable)
    abstract fun p(result: ButtonAction)

    companion object {
        // Emits the cues from the requested time on; when all cues are requested, the earlier ones follow
        @JvmStatic
        fun A(cues: r3.e_2, range: r3.k, consumer: u1.i_2) {
            val timeUs = range.a
            var startIndex: Int
            // The sentinel -9223372036854775807 starts at index 0 and skips the exact-time cue.
            if (timeUs == -9223372036854775807L) {
                startIndex = 0
            } else {
                startIndex = cues.a(timeUs)
                // A result of -1 moves the start past the last index, so the forward loop emits
                // nothing.
                if (startIndex == -1) startIndex = cues.d()
                // Step back when the previous event starts exactly at the requested time
                if (startIndex > 0 && cues.c(startIndex - 1) == timeUs) startIndex--
            }

            var emittedExactCue = false
            if (timeUs != -9223372036854775807L && startIndex < cues.d()) {
                val cueList = cues.b(timeUs)
                val nextCueTimeUs = cues.c(startIndex)

                // The cues active at timeUs are emitted only when the next event lies strictly
                // after it. With timeUs 1000 and the next event at 1500, that cue starts at 1000
                // and lasts 500.
                if (cueList.isNotEmpty() && range.a < nextCueTimeUs) {
                    consumer.accept(r3.a_2(cueList, range.a, nextCueTimeUs - range.a))
                    emittedExactCue = true
                }
            }

            for (i in startIndex until cues.d())
                q(cues, i, consumer)

            if (range.b) {
                var endIndex = startIndex
                // The exact cue already covers event startIndex-1 from timeUs on, so the
                // wrap-around stops before that event and then emits only its earlier part. With
                // event 1 at 800 and timeUs 1000, that part starts at 800 and lasts 200.
                if (emittedExactCue) endIndex--

                for (i in 0 until endIndex)
                    q(cues, i, consumer)
                if (emittedExactCue)
                    consumer.accept(r3.a_2(cues.b(timeUs), cues.c(endIndex), timeUs - cues.c(endIndex)))
            }
        }

        // Wraps the completion in a continuation and invokes the suspending block with it
        @JvmStatic
        fun Function2<*, *, *>.B(receiver: Any?, completion: Continuation<Any?>): Any? {
            val context = completion.context
            val continuation: wj.a_2 =
                if (context === EmptyCoroutineContext) vj.b_2(completion) else vj.c_2(completion, context)
            @Suppress("UNCHECKED_CAST")
            return (this as (Any?, Any?) -> Any?).invoke(receiver, continuation)
        }

        @JvmStatic
        fun gl.d_2.a() {
            if (this !is il.q_2)
                throw IllegalStateException(
                    "This serializer can be used only with Json format." +
                            "Expected Encoder to be JsonEncoder, got ${this::class}"
                )
        }

        // Replaces an exclusive span of the same type and range before setting the new one
        @JvmStatic
        fun b(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Only spans of the same class with exactly
            // this range and flag are removed. Overlapping or differently flagged spans stay.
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
            @Suppress("UNCHECKED_CAST")
            return (tracker.block as suspend () -> Any?).invoke()
        }

        @JvmStatic
        fun gl.c_2.d(): il.k {
            // Any decoder other than il.k throws here, so the return always has that type.
            if (this !is il.k)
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
            // The state is mapped once. Each command is wrapped with commandMapper and keeps its
            // own key.
            val newState = stateMapper(stateWithCommands.state)
            @Suppress("UNCHECKED_CAST")
            val mapped = (stateWithCommands.commands as Iterable<ResultEvent>).map { command ->
                MappedResultEvent(command, commandMapper, command.key)
            }
            val commands = ArrayList<Any?>()
            rj.k.M(mapped, commands)
            return StateWithCommands(commands, newState)
        }

        @JvmStatic
        fun nl.w_2.f(name: String, value: String) {
            // Names and values sit alternately in one list. Only the value is trimmed.
            val namesAndValues = this.a
            namesAndValues.add(name)
            namesAndValues.add(value.trim())
        }

        @JvmStatic
        fun g(reducer: Reducer<*, *>, initialState: Any, setup: (EventSender) -> Any?): StateStore {
            val dispatcher = rk.h0_2.a
            val job = rk.x_2.c()
            val scope = rk.x_2.b(rj.w_2.z(dispatcher, job))
            @Suppress("UNCHECKED_CAST") val engine = Store(initialState, scope, reducer as Reducer<Any, Any>)
            val storeScope = EventSender(engine)
            // setup runs once, before the store is built, with a scope over the same engine.
            return (StoreFactory(engine, setup(storeScope) as StateMapper<*, *>, j8.m_2(26)).store as qj.n_2)
                .getValue() as StateStore
        }

        @JvmStatic
        fun il.r_2.h(deserializer: dl.b_2, string: String): Any? =
            this.a(deserializer, string)

        // Drops the triggers that keep FTS content tables in sync
        @JvmStatic
        fun i(connection: c5.a_2) {
            val triggerNames = buildList {
                connection.l0("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { statement ->
                    while (statement.j0()) add(statement.Z(0))
                }
            }
            // Names are collected first, so the query statement is closed before any DROP runs.
            for (triggerName in triggerNames) {
                if (triggerName.startsWith("room_fts_content_sync_"))
                    a_2.k(connection, "DROP TRIGGER IF EXISTS $triggerName")
            }
        }

        @JvmStatic
        suspend fun j(connection: u4.b0_2, executingOnMainDispatcher: Boolean): CoroutineContext {
            val element = coroutineContext[u4.m0_2.b]
            val transactionContext = element?.a
            // When connection.r() holds, an existing transaction context wins. Without one, a call
            // on the main dispatcher gets connection.b instead of connection.m().
            if (connection.r()) {
                if (transactionContext != null)
                    return connection.m() + transactionContext
                if (executingOnMainDispatcher)
                    return connection.b
                return connection.m()
            }
            return connection.m() + (transactionContext ?: EmptyCoroutineContext)
        }

        @JvmStatic
        fun k(name: String) {
            require(name.isNotEmpty()) { "name is empty" }
            for (index in 0 until name.length) {
                val character = name[index]

                // Names must be non-empty and contain only visible ASCII, 0x21 to 0x7E, so spaces
                // and control characters fail. The code is shown with at least two hex digits, for
                // example '\n' as 0x0a.
                require(character in '\u0021'..'\u007e') {
                    val hex = character.code.toString(16)
                    val unwrapped = if (hex.length < 2) "0$hex" else hex
                    "Unexpected char 0x$unwrapped at $index in header name: $name"
                }
            }
        }

        @JvmStatic
        fun l(value: String, name: String) {
            for (index in 0 until value.length) {
                val character = value[index]

                // Unlike names, values also allow space and tab, but no other control or non-ASCII
                // character.
                require(character == '\t' || character in ' '..'\u007e') {
                    val hex = character.code.toString(16)
                    val unwrapped = if (hex.length < 2) "0$hex" else hex
                    "Unexpected char 0x$unwrapped at $index in $name value" +
                            (if (ol.e_2.l(name)) "" else ": $value")
                }
            }
        }

        @JvmStatic
        fun Continuation<Any?>.m(): Continuation<Any?> =
            (this as? wj.c_2)?.intercepted() ?: this

        @JvmStatic
        fun PaginationInfo.n(vararg commands: ResultEvent) =
            StateWithCommands(listOf(*commands), this)

        @JvmStatic
        fun q(cues: r3.e_2, index: Int, consumer: u1.i_2) {
            val timeUs = cues.c(index)
            val cueList = cues.b(timeUs)

            if (cueList.isNotEmpty()) {
                // Cues at the last event have no following event to end them, so they are treated
                // as an illegal state.
                if (index == cues.d() - 1) throw IllegalStateException()

                val durationUs = cues.c(index + 1) - cues.c(index)

                // Two events at the same time give zero duration, and that span is dropped.
                if (durationUs > 0L)
                    consumer.accept(r3.a_2(cueList, timeUs, durationUs))
            }
        }

        @JvmStatic
        fun r(db: u4.b0_2, inclusive: Boolean, doesNotMatter: Boolean, block: (Any?) -> Any?): Any? {
            db.a()
            db.b()
            val context = db.i.get() as CoroutineContext?
            val transactionContext = context ?: EmptyCoroutineContext
            return gm.b_2.t(z4.d_2(transactionContext, db, doesNotMatter, inclusive, block, null))
        }

        @JvmStatic
        suspend fun s(connection: u4.b0_2, obstacle: eb.d_2): Any? {
            if (connection.r()) {
                return u4.d0_2.g(eb.d_2(connection, obstacle, null, 3), connection)
            }
            if (connection.r() && connection.u() && connection.s()) {
                return connection.w(false, z4.f_2(connection, null, obstacle, 1))
            }
            val context = j(connection, true)
            return rk.x_2.B(context, xe.b_2(obstacle, connection, null))
        }

        @JvmStatic
        suspend fun t(connection: u4.b0_2, inReadTransaction: Boolean, block: (Any?) -> Any?): Any? {
            if (connection.r() && connection.u() && connection.s()) {
                return connection.w(inReadTransaction, z4.h_2(block, connection, null, inReadTransaction))
            }
            val context = j(connection, false)
            return rk.x_2.B(context, qa.f_2(block, connection, null, inReadTransaction))
        }

        @JvmStatic
        fun u(bundle: Bundle, key: String) {
            // This stores an explicit null, so the key is present with a null value.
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
            // putStringArrayList takes an ArrayList. One is passed as is, and any other list is
            // copied into one.
            bundle.putStringArrayList(key, if (values is ArrayList) values else ArrayList(values))
        }

        @JvmStatic
        fun y(db: u4.b0_2, query: d5.f_2): Cursor {
            db.a()
            db.b()
            return db.l().writableDatabase.M(query)
        }

        @JvmStatic
        fun LabelValueBinding.z(labelValue: LabelValue?) {
            // A null labelValue passes null to both views.
            ViewTextHelpers.setText(labelView, labelValue?.label)
            ViewTextHelpers.setText(valueView, labelValue?.value)
        }
    }
}
