package app.helper

import app.core.logThrowable

/**
 * An error consumer that only logs what failed (kind 15: the sign-in's token request).
 */
class LogErrorAction(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(error: Any?): Any? {
        logThrowable(this, "request failed", error as Throwable)
        return Unit
    }
}
