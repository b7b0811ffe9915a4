/*
 * Builds the flows behind Store's lazy properties. STATE shares stateFlow in the store's scope,
 * starts on its first subscriber and has no replay, while EVENT exposes eventFlow read-only with
 * its one-value replay.
 */
package app.store

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.shareIn

internal class FlowProvider(
    private val store: Store<Any, Any>,
    private val kind: Kind,
) : () -> SharedFlow<Any> {
    internal enum class Kind { STATE, EVENT }

    override operator fun invoke(): SharedFlow<Any> = when (kind) {
        Kind.STATE -> store.stateFlow.asSharedFlow().shareIn(store.scope, SharingStarted.Lazily)
        Kind.EVENT -> store.eventFlow.asSharedFlow()
    }
}
