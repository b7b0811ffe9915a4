/*
 * Wraps several suspend actions behind one function object; kind picks the action and decides what
 * type receiver is cast to, so a wrong receiver throws ClassCastException. When it is called as a
 * suspend (Int) -> Unit, for example as a flow's action, it builds a new instance with the value
 * as label and runs it. run then refreshes a bubble trigger, aligns page scroll offsets, drains a
 * flow, runs a StartupLambda on the IO dispatcher, or awaits a Deferred.
 */
package app.bubble

import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import network.quota.RefreshQuotaInterceptor
import app.resources.StartupLambda
import com.telverio.androidsdk.ui.BubbleTriggerView
import form.HeaderBinding
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

class FeedCoroutine(val receiver: Any, val kind: Int, val label: Int = 0) : suspend (Int) -> Unit {

    /** As a flow's action (kind 1, the scroll offset of the pages): each value is run as [label]. */
    constructor(receiver: Any, completion: Any?, kind: Int) : this(receiver, kind)

    /**
     * A fresh instance carries each value, so this instance's label never changes and kind and
     * receiver are reused as they are.
     */
    override suspend fun invoke(value: Int) {
        FeedCoroutine(receiver, kind, value).run()
    }

    // The default kind returns the awaited value; the others return Unit.
    suspend fun run(): Any? {
        when (kind) {
            0 -> ((receiver as BubbleTriggerView).refreshBubbleConfiguration())
            1 -> {
                // Scrolls every page of the pager to the same vertical offset
                val guard = receiver as HeaderBinding
                // Index 0 of a ViewPager2 is its inner RecyclerView; only the pages attached to it
                // as children are visited, and children that are not NestedScrollView are skipped.
                var pageCnt = 0
                ((guard.viewPager as ViewPager2)[pageCnt] as RecyclerView).let {
                    for (idx in 0 until it.childCount) {
                        val pageHost =
                            ((it.getChildAt(idx)) as? NestedScrollView) ?: continue
                        if (label != pageHost.scrollY) pageHost.scrollTo(0, label)
                    }
                }
            }

            // collect with no action drains the flow for its side effects and suspends until the
            // flow completes.
            4 -> ((receiver as Flow<*>).collect())
            5 -> {
                // NonCancellable lets the StartupLambda finish even if the calling coroutine is
                // cancelled; the block's result is dropped.
                withContext(
                    NonCancellable + Dispatchers.IO,
                    StartupLambda(
                        receiver as RefreshQuotaInterceptor,
                        null,
                        6
                    )
                )
            }

            else -> return ((receiver as Deferred<*>).await())
        }
        return kotlin.Unit
    }
}
