package app.roles

import app.store.Store
import runtime.StateMapper
import store.StateStore

/**
 * Builds a screen's [StateStore] over [engine] and [mapper] when [store] is first read, so the
 * store starts with its first reader.
 */
class StoreFactory(engine: Store<*, *>, mapper: StateMapper<*, *>, middleware: Any) {
    val store: Lazy<StateStore> = lazy { StateStore(engine, mapper, middleware) }
}
