package tasks

import java.util.concurrent.Executor

/** Runs Task completion listeners on the thread that completes the Task. */
object CompletionSignals {
    @JvmField
    val executor: Executor = Executor { it.run() }
}
