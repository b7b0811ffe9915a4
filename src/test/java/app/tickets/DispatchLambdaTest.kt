/*
 * Checks that invoking DispatchLambda with a NewContent passes that same object, once, to the
 * function it was built with; the sent list records what arrives.
 */
package app.tickets

import app.resource2.RequestLoading
import app.ticket.TicketsWithConfigEntity
import app.tickets4.NewContent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The ticket list's load reaches its store as the reducer's input. */
class DispatchLambdaTest {

    private val sent = mutableListOf<Any?>()

    @Test
    fun ticketListContentIsSentAsTheFlowEmitsIt() = runBlocking {
        val content = NewContent(TicketsWithConfigEntity(emptyList(), null), RequestLoading)

        DispatchLambda({ sent += it }, 2).invoke(content)

        assertEquals(listOf<Any?>(content), sent)
    }
}
