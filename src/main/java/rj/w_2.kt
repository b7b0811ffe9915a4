package rj

/**
 * R8-merged static helper: [d] is the analytics SDK's analysis of a crash that CrashShield caught
 * (that SDK is not rebuilt, so nothing is analysed).
 */
object w_2 {
    @JvmStatic
    fun d(error: Throwable?) {
    }
}
