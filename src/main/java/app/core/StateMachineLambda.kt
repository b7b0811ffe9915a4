/*
 * Packs several suspend actions into one function object, choosing the action by an integer kind
 * and holding up to three captured values in untyped slots. Each secondary constructor puts its
 * arguments into the slots that invoke later casts back for that kind. Kind 10 feeds a stream into
 * a forwarding collector. Kind 18 pipes an upstream flow into a shared flow. Kinds 20 and 22 run a
 * block with the receiver as scope. Any other kind returns Unit.
 */
package app.core

import analytics.Destination
import app.db.schema.StatefulCollector as ForwardingCollector
import app.home3.EventViewModel as StreamHandler
import app.home3.TransformingCollector as EventStream
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first

/**
 * The kind comes first here, while the public constructors take it last or fix it. Mixing up the
 * slot order would make the casts in invoke fail.
 */
class StateMachineLambda private constructor(private val kind: Int, private var captured1: Any?, private var captured2: Any?, private var captured3: Any?) : suspend (Any?) -> Any? {

	constructor(stream: EventStream, block: suspend (Any?) -> Any?, handler: StreamHandler) : this(10, stream, block, handler)

	constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind, first, second, third)

	constructor(second: Any?, third: Any?, kind: Int) : this(kind, null, second, third)

	constructor(third: Any?, kind: Int) : this(kind, null, null, third)

	constructor(deferred: CompletableDeferred<Any?>, block: suspend CoroutineScope.() -> Any?) : this(22, null, block, deferred)

	constructor(upstream: Flow<Any?>, shared: MutableSharedFlow<Any?>, started: Any?) : this(18, started, upstream, shared)

	@Suppress("UNCHECKED_CAST")
	override suspend operator fun invoke(receiver: Any?): Any? {
		return when (kind) {
			10 -> {
				val stream = captured1 as EventStream
				val block = captured2 as suspend (Destination) -> Boolean
				val handler = captured3 as StreamHandler
				stream.collect(ForwardingCollector(block, handler))
				Unit
			}
			18 -> {
				val upstream = captured2 as Flow<Any?>
				val shared = captured3 as MutableSharedFlow<Any?>
				// Any start value other than Eagerly waits for the first subscriber before
				// upstream is collected.
				if (captured1 === SharingStarted.Eagerly) {
					upstream.collect(shared)
					return Unit
				}
				// This suspends until subscriptionCount emits a value above zero, for example when
				// the count goes from 0 to 1.
				shared.subscriptionCount.first { it > 0 }
				upstream.collect(shared)
				Unit
			}
			20 -> {
				val scope = receiver as CoroutineScope
				val block = captured2 as suspend (CoroutineScope, FlowCollector<Any?>) -> Any?
				block(scope, captured3 as FlowCollector<Any?>)
				Unit
			}
			22 -> {
				val scope = receiver as CoroutineScope
				val deferred = captured3 as CompletableDeferred<Any?>
				val block = captured2 as suspend CoroutineScope.() -> Any?
				deferred.completeWith(runCatching { block(scope) })
				Unit
			}
			else -> Unit
		}
	}
}
