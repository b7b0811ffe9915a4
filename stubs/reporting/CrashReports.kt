// Stand-in for the Facebook SDK's instrument crash reports (a tracking SDK, not rebuilt): submitted
// reports are kept in memory, nothing is written or sent.
package reporting

import diagnostics.ErrorSource

class CrashReports private constructor(val error: Throwable?, val source: ErrorSource) {

    fun submit() {
        submitted.add(this)
    }

    companion object {
        @JvmField
        val submitted: MutableList<CrashReports> = java.util.Collections.synchronizedList(ArrayList())

        @JvmStatic
        fun create(error: Throwable?, source: ErrorSource) = CrashReports(error, source)
    }
}
