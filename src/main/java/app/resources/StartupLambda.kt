/*
 * Runs one of several coroutine bodies, chosen by seq_index, and each body casts seq_target to the
 * type it needs, so a target of the wrong type throws ClassCastException. Index 0 initializes
 * Mobile Ads with the application, 2 redraws chapter progress bars from the player position, and 3
 * shows poll percentages. Index 4 calls a Callable and returns its result, and 6 clears the
 * interceptor's refresh times before two blocking Room operations. Any other index empties a
 * TicketsActivity's back stack. The scope argument is never read, and every branch except 4
 * returns Unit.
 */
package app.resources

import app.chapters.ChapterProgressBar
import com.google.android.gms.ads.MobileAds
import com.galvimex.dradato.RgApplication
import com.galvimex.dradato.ui.tickets.TicketsActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ui.response.PollResultView
import app.poll2.MultiplePollView
import network.quota.RefreshQuotaInterceptor
import analytics.DispatchFunction as DbOperation
import java.io.IOException
import java.util.concurrent.Callable
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Coroutine body selected by [seq_index], run against [seq_target].
 */
class StartupLambda(
    val seq_target: Any?,
    val seq_index: Int
) : suspend (CoroutineScope) -> Any? {

    /** The form a caller that hands on its continuation slot uses; the body needs none. */
    constructor(seq_target: Any?, completion: Continuation<*>?, seq_index: Int) : this(seq_target, seq_index)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (seq_index) {
            0 -> {
                MobileAds.initialize(seq_target as RgApplication)
                Unit
            }

            2 -> {
                val chapterBar = seq_target as ChapterProgressBar
                val barViews = chapterBar.progressBars
                // With no player or no position there is nothing to measure, so the bars keep
                // their current values.
                val f = chapterBar.player?.currentPosition?.toFloat() ?: return Unit
                if (chapterBar.chapters.isEmpty()) {
                    barViews.forEach { it.progress = 0 }
                    return Unit
                }

                var activeIndexLocal = -1
                // Chapter bounds are scaled by 1000 to match the position, so a chapter (10, 20)
                // at position 15000 shows (15000 − 10000) × 100 / 10000 = 50. Finished chapters
                // show 100 and later ones show 0.
                chapterBar.chapters.forEachIndexed { index, entry ->
                    val startMs = entry.first.toFloat() * 1000f
                    val endMs = entry.second.toFloat() * 1000f

                    when {
                        f >= endMs - 0.001f -> {
                            barViews[index].progress = 100
                        }

                        f in startMs..(endMs - 0.001f) -> {
                            val durationMs = endMs - startMs
                            val progressFractionLocal =
                                if (durationMs <= 0f) 100f else {
                                    var p = ((f - startMs) * 100f) / durationMs
                                    if (f >= endMs - 0.001f) p = 100f
                                    p
                                }
                            val progressValueLocal =
                                kotlin.math.round(progressFractionLocal.coerceIn(0f, 100f)).toInt()
                            barViews[index].progress = progressValueLocal

                            val remainingMs = endMs - f
                            // Within the last 200 ms of a chapter, onBeforeChapterChanged fires
                            // once, guarded by pendingChapterIndex. Moving back out of that window
                            // clears the guard so it can fire again.
                            if (remainingMs <= 200f && chapterBar.pendingChapterIndex != index) {
                                chapterBar.onBeforeChapterChanged?.invoke()
                                chapterBar.pendingChapterIndex = index
                            } else if (remainingMs > 200f && chapterBar.pendingChapterIndex == index) {
                                chapterBar.pendingChapterIndex = -1
                            }

                            activeIndexLocal = index
                        }

                        else -> {
                            barViews[index].progress = 0
                        }
                    }
                }

                // A position past the last chapter's end fills every bar and leaves none active,
                // so the last chapter is taken as active. A position in a gap between chapters
                // stays -1.
                if (activeIndexLocal == -1 && chapterBar.chapters.isNotEmpty()) {
                    val lastEntryEnd = (chapterBar.chapters.last().second.toFloat() * 1000f)
                    activeIndexLocal = if (f >= lastEntryEnd - 0.001f) chapterBar.chapters.lastIndex else -1
                }

                val activeIndexFinal = activeIndexLocal

                // chapterChanged fires only when the active chapter differs from lastSeekIndex.
                // When moving forward, the previous chapter's bar is first forced to 100, after
                // its index is bounds-checked.
                if (activeIndexFinal != -1 && chapterBar.lastSeekIndex != activeIndexFinal) {
                    val prevIndexLocal = chapterBar.lastSeekIndex
                    if (chapterBar.forward && prevIndexLocal != -1 && prevIndexLocal < barViews.size) {
                        barViews[prevIndexLocal].progress = 100
                    }

                    chapterBar.chapterChanged.invoke(activeIndexFinal)
                    chapterBar.lastSeekIndex = activeIndexFinal
                }
                // Unlike chapterChanged, interactionChapter is reported on every run that has an
                // active chapter.
                if (activeIndexFinal != -1) {
                    chapterBar.interactionChapter.invoke(activeIndexFinal)
                }
                Unit
            }

            3 -> {
                val pollView = seq_target as MultiplePollView
                val container = pollView.choicesLayout
                val responses = pollView.optionResponses

                if (responses.isEmpty()) return Unit

                val totalResponses = responses.sumOf { it.count }.toFloat()
                // Stops before dividing when all counts are zero.
                if (totalResponses <= 0f) return Unit

                // Responses are looked up by option index, which is matched against each child's
                // position in the container, so a child with no response shows 0.
                val processedOptions = responses.associateBy { it.index }

                for (index in 0 until container.childCount) {
                    val child = container.getChildAt(index)

                    if (child is PollResultView) {
                        val response = processedOptions[index]
                        val count = response?.count ?: 0

                        // Odd positions round up and even ones round down, so counts 1 and 2 out
                        // of 3 show 33 and 67, summing to 100.
                        val percentage = when {
                            index % 2 == 1 -> ceil((count / totalResponses) * 100.0).toInt()
                            else -> floor((count / totalResponses) * 100.0).toInt()
                        }

                        child.setResponse(percentage)
                        child.isClickable = false
                    }
                }
                Unit
            }

            4 -> {
                (seq_target as Callable<*>).call()
            }

            6 -> {
                val interceptor = seq_target as RefreshQuotaInterceptor
                // Clears the recorded refresh times, then runs two database operations one after
                // another, each blocking until it finishes.
                interceptor.lastRefreshTimes.clear()
                androidx.room.util.performBlocking(
                    com.bumptech.glide.AppHelpers.d.ticketDao().roomDatabase,
                    false,
                    true,
                    DbOperation(27)
                )
                androidx.room.util.performBlocking(
                    com.bumptech.glide.AppHelpers.d.ticketDao().roomDatabase,
                    false,
                    true,
                    DbOperation(26)
                )
                Unit
            }

            else -> {
                val activity = seq_target as TicketsActivity
                // The loop ends once the back stack is empty.
                while (activity.supportFragmentManager.backStackEntryCount > 0
                ) {
                    activity.supportFragmentManager.popBackStackImmediate()
                }
                Unit
            }
        }
    }
}
