/*
 * Checks how EventSender and Store gate events. A send on an unstarted store throws. A send on a
 * started store queues actions in order, each with its event and a null predicate. A cancelled
 * scope is reported ahead of the start check, and dispatch on a cancelled scope drops the action
 * without an error.
 */
package runtime

import app.reducer.Reducer
import app.store.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import mvi.StateTransition2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class EventSenderTest {

    /**
     * The reducer appends each event to the state; the tests read only the channel.
     */
    private val reducer = object : Reducer<String, String>(1) {
        override fun reduce(state: String, event: String) = StateTransition2(state + event, emptyList(), emptyList<Any>())
    }

    private fun store(scope: CoroutineScope = CoroutineScope(Job())) = Store("s", scope, reducer)

    /**
     * Returns the IllegalStateException's message, or null when block does not throw; any other
     * exception still fails the test.
     */
    private fun message(block: () -> Unit): String? =
        try { block(); null } catch (e: IllegalStateException) { e.message }

    @Test
    fun sendBeforeStartThrowsAndQueuesNothing() {
        val store = store()
        assertEquals("Runtime is not started. Have you invoked .start() function?", message { EventSender(store).send("a") })
        assertTrue(store.eventChannel.tryReceive().isFailure)
    }

    @Test
    fun sendAfterStartQueuesEventsInOrderWithNoJob() {
        val store = store()
        store.started = true
        val sender = EventSender(store)
        sender.send("a")
        sender.send("b")
        val first = store.eventChannel.tryReceive().getOrThrow()
        assertEquals("a", first.event)
        assertNull(first.predicate)
        assertEquals("b", store.eventChannel.tryReceive().getOrThrow().event)
    }

    @Test
    fun cancelledScopeIsReportedBeforeTheStartCheck() {
        val scope = CoroutineScope(Job())
        scope.cancel()
        val store = store(scope)
        assertEquals("Scope was cancelled.", message { EventSender(store).send("a") })
    }

    @Test
    fun inactiveScopeDropsActionsSilently() {
        val scope = CoroutineScope(Job())
        val store = store(scope)
        store.started = true
        // The scope is cancelled after start, so the start check passes and only the inactive
        // scope keeps the action off the channel.
        scope.cancel()
        store.dispatch(app.store.Action("a", null))
        assertTrue(store.eventChannel.tryReceive().isFailure)
    }
}
