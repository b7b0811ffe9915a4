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
 * [mapper] as [states], and [clear] stops it.
 */
class StateStore(
    private val engine: Store<Any, Any>,
    private val mapper: StateMapper<Any?, Any?>,
    private val middleware: Any,
) {
    val states: Flow<Any?> = engine.eventLazy.value.map { mapper.map(mapper.select(it)) }

    init {
        engine.started = true
        engine.scope.launch { ActionHandler().runStore(engine, EffectCollector(engine)) }
    }

    fun clear() {
        engine.eventChannel.close()
        engine.scope.cancel()
    }
}
