/*
 * Resumes a cancellable continuation from a callback: kind 0 with the value, kind 1 with the value
 * as a thrown failure, and any other kind with Unit.
 */
package app.core

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class ContinuationResumer(
    val continuation: CancellableContinuation<Any?>,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> continuation.resume(value)
            1 -> {
                val error = value as Throwable?
                continuation.resumeWith(Result.failure(error!!))
            }
            else -> continuation.resume(Unit)
        }
    }
}
