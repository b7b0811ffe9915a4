package app.anr2

import d7.EventTracker
import com.bumptech.glide.CommonHelpers
import kotlinx.coroutines.CoroutineScope
class SourceCoroutine(val tag: Int, val tracker: EventTracker) {
    /**
     * Tag 0 passes tracker to CommonHelpers.c. Any other tag runs tracker.block as a suspend lambda.
     */
    suspend operator fun invoke(cs: CoroutineScope): Any? = when (tag) {
        0 -> CommonHelpers.c(tracker)
        else -> (tracker.block as suspend () -> Any?)()
    }
}
