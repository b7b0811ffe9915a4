package reporting

import android.util.Log

/**
 * Notes that a lookup failed; the advertising id providers report here instead of throwing.
 */
object ErrorReporter {

    @JvmStatic
    fun report() {
        Log.w("ErrorReporter", "An advertising id lookup failed")
    }
}
