package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** A store's state stream whose latest state can also be read at once ([source]'s value). */
class SharedState(val source: StateFlow<Any?>) : Flow<Any?> by source
