package store

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import mvi.InputConsumer
import mvi.UiMapper
import pc.Cmd
import pc.CmdDispatcher
import pc.CmdKey
import reducer.Feature

/** The latest UI state (as [value] or [current]) and the [flow] of every later one. */
class StateStream<U>(private val stateFlow: StateFlow<U>) {
    val value: U get() = stateFlow.value
    val current: U get() = stateFlow.value
    val flow: Flow<U> get() = stateFlow
}

/** The one-off output events, as a [flow]. */
class EventStream<O>(val flow: Flow<O>)

/**
 * A screen's store: it runs a [Feature] from its initial state, feeds the feature's initial inputs
 * and every input that the UI or a command sends through the reducer, starts the commands that
 * come out of it, maps each state through the UI mapper and sends the output events.
 */
class Store<U, O> internal constructor(val state: StateStream<U>, val events: EventStream<O>, private val scope: CoroutineScope) {
    /** [state] and [events] under the names some screens use. */
    val uiState get() = state
    val outputEvents get() = events

    /** Stops every running command. */
    fun clear() = scope.cancel()
}

/** Builds and starts the store of this feature, with the UI mapper that [mapper] makes from the input consumer. */
fun <S : Any, O : Any, I : Any, U> Feature<S, O, I>.createFeature(
    initialState: S,
    mapper: (InputConsumer<I>) -> UiMapper<S, U>,
): Store<U, O> {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val running = mutableMapOf<CmdKey, Job>()
    var state = initialState
    val events = MutableSharedFlow<O>(extraBufferCapacity = 64)
    lateinit var consumer: InputConsumer<I>
    val uiMapper = mapper(InputConsumer { consumer.consume(it) })
    val uiState = MutableStateFlow(uiMapper.mapFrom(initialState))
    consumer = InputConsumer { input ->
        val transition = reduce(state, input)
        state = transition.state
        uiState.value = uiMapper.mapFrom(state)
        transition.cmdList.filterIsInstance<Cmd<I>>().forEach { cmd ->
            cmd.key?.let { running.remove(it)?.cancel() }
            if (!cmd.cancel) {
                val job = scope.launch { cmd.run(this, CmdDispatcher { scope.launch { consumer.consume(it) } }) }
                cmd.key?.let { running[it] = job }
            }
        }
        @Suppress("UNCHECKED_CAST")
        transition.outputEventList.forEach { events.tryEmit(it as O) }
    }
    initialInputs(initialState).forEach { consumer.consume(it) }
    return Store(StateStream(uiState), EventStream(events), scope)
}

/** [createFeature] under the name some modules use. */
fun <S : Any, O : Any, I : Any, U> Feature<S, O, I>.createStore(
    initialState: S,
    mapper: (InputConsumer<I>) -> UiMapper<S, U>,
): Store<U, O> = createFeature(initialState, mapper)
