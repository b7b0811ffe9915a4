package suspension

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job

/**
 * The continuation of a caller that waits for a result without suspending itself (ViewTextHelpers.awaitTask):
 * getResult() gives COROUTINE_SUSPENDED until the result comes, or the result when it came first; a later
 * result resumes the delegate. Only the first result counts.
 */
class TaskContinuation(val resumeMode: Int, private val delegate: Continuation<Any?>) : Continuation<Any?> {
    private val state = AtomicReference<Any?>(UNDECIDED)

    @Volatile
    private var handle: DisposableHandle? = null

    override val context: CoroutineContext
        get() = delegate.context

    /** A cancelled job of the caller ends the wait with a CancellationException. */
    fun initCancellability() {
        handle = context[Job]?.invokeOnCompletion { cause ->
            if (cause != null) resumeWith(Result.failure(CancellationException("Job was cancelled").initCause(cause)))
        }
        val current = state.get()
        if (current !== UNDECIDED && current !== SUSPENDED) handle?.dispose()
    }

    override fun resumeWith(result: Result<Any?>) {
        while (true) {
            when (val current = state.get()) {
                UNDECIDED -> if (state.compareAndSet(UNDECIDED, Outcome(result))) { handle?.dispose(); return }
                SUSPENDED -> if (state.compareAndSet(SUSPENDED, DONE)) { handle?.dispose(); return delegate.resumeWith(result) }
                else -> return
            }
        }
    }

    fun getResult(): Any? {
        if (state.compareAndSet(UNDECIDED, SUSPENDED)) return COROUTINE_SUSPENDED
        val outcome = state.get() as Outcome
        return outcome.result.getOrThrow()
    }

    private class Outcome(val result: Result<Any?>)

    private companion object {
        val UNDECIDED = Any()
        val SUSPENDED = Any()
        val DONE = Any()
    }
}
