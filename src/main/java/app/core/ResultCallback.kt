package app.core

import android.util.Log

/**
 * Ends of a background task whose result the screen does not wait for: success does nothing,
 * a failure is logged.
 */
class ResultCallback(val kind: Int) : () -> Unit, (Any?) -> Unit {

    override fun invoke() {}

    override fun invoke(error: Any?) {
        Log.w("ResultCallback", "Background task $kind failed", error as? Throwable)
    }
}
