package rj

import kotlin.coroutines.CoroutineContext

/**
 * R8-merged static helpers: [d] is the analytics SDK's analysis of a crash that CrashShield caught
 * (that SDK is not rebuilt, so nothing is analysed); [z] joins two coroutine contexts.
 */
object w_2 {
    @JvmStatic
    fun d(error: Throwable?) {
    }

    @JvmStatic
    fun z(context: CoroutineContext, other: CoroutineContext): CoroutineContext = context + other
}
