/*
 * A two-argument suspend function that launches a coroutine in the given scope through
 * CoroutineLauncher. The kind given at construction picks which block runs with the repository and
 * the executor.
 */
package app.menu.state

import actions.ActionExecutor

import androidx.lifecycle.t_2

import app.core.StateMachineLambda

import coroutines.CoroutineLauncher
import functions.SuspendFunction2

import ticket.transmit.TicketTransmitReducer
import kotlinx.coroutines.CoroutineScope

class CommandInvoker(
    private val repository: TicketTransmitReducer,
    private val kind: Int
) :
    SuspendFunction2<CoroutineScope, ActionExecutor, Any?> {

    /**
     * Kind 0 launches a StateMachineLambda; any other value, negatives included, launches t_2.
     * Both launches pass null and 3 to launch.
     */
    override fun invoke(p1: CoroutineScope, p2: ActionExecutor): Any? = when (kind) {
        0 -> CoroutineLauncher.launch(
            p1,
            null,
            StateMachineLambda(
                p2,
                repository,
                null,
                15
            ),
            3
        )
        else ->
            CoroutineLauncher.launch(
                p1,
                null,
                t_2(
                    repository, p2, null, 20
                ),
                3
            )
    }

}
