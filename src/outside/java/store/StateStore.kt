package store

import app.store.ActionHandler
import app.store.EffectCollector
import app.store.Store
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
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

    val states = Stream(engine.eventLazy.value.map { this.mapper.map(this.mapper.select(it)) })
    val events = Stream(engine.stateLazy.value)

    init {
        engine.started = true
        engine.scope.launch { ActionHandler().runStore(engine, EffectCollector(engine)) }
    }

    fun clear() {
        engine.eventChannel.close()
        engine.scope.cancel()
    }
}
