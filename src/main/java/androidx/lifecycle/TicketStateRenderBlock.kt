package androidx.lifecycle

import app.tickets2.TicketStateCollector
import app.ui.adapter.CellAdapter
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The block a ticket form launches on its view's lifecycle ([kind] 3: the ticket import): renders
 * each state of [states] into [binding] through a [TicketStateCollector]. The continuation slot of
 * the compiled lambda stays unused.
 */
class TicketStateRenderBlock(
    private val states: Flow<Any?>,
    continuation: Any?,
    private val binding: ViewBinding,
    private val adapter: CellAdapter,
    private val watcher: Any?,
    private val tracker: Any?,
    private val fragment: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        states.collect(TicketStateCollector(binding, adapter, watcher, tracker, fragment, kind))
    }
}
