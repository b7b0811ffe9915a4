package rj

/**
 * The Facebook SDK's ExceptionAnalyzer, which R8 merged here: [execute] is its analysis of a crash
 * that CrashShield caught (that SDK is not rebuilt, so nothing is analysed).
 */
object ExceptionAnalyzer {
    @JvmStatic
    fun execute(error: Throwable?) {
    }
}
