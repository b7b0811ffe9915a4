package store

import app.store.Action
import app.store.ActionHandler
import app.store.EffectCollector
import app.store.Store
import kotlinx.coroutines.cancel
import flows.SharedState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import runtime.StateMapper

/**
 * The store a screen's view model holds: it starts [engine], gives the engine's states through
 * [mapper] as [states] and its output events as [events], and [clear] stops it.
 */
class StateStore(
    store: Store<*, *>,
    mapper: StateMapper<*, *>,
    middleware: Any,
) {
    @Suppress("UNCHECKED_CAST")
    private val engine = store as Store<Any, Any>

    @Suppress("UNCHECKED_CAST")
    private val mapper = mapper as StateMapper<Any?, Any?>

    /** One of the store's streams; screens collect its [flow]. */
    class Stream(val flow: Flow<Any?>)

    private fun mapState(state: Any): Any? = this.mapper.map(this.mapper.select(state))

    /** The mapped states, as a [SharedState] whose latest one screens can also read at once. */
    val states = Stream(
        SharedState(
            engine.eventLazy.value.map { mapState(it) }
                .stateIn(engine.scope, SharingStarted.Eagerly, mapState(engine.initialState))
        )
    )
    val events = Stream(engine.stateLazy.value)

    init {
        engine.started = true
        engine.scope.launch { ActionHandler().runStore(engine, EffectCollector(engine)) }
        // The reducer's first inputs (a screen's first load) go in once the store runs.
        engine.reducer.initialInputs(engine.initialState).forEach { engine.dispatch(Action(it, null)) }
    }

    fun clear() {
        engine.eventChannel.close()
        engine.scope.cancel()
    }
}
