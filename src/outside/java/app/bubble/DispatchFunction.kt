package app.bubble

import analytics2.EventType
import android.content.ContentValues
import android.database.Cursor
import app.activitytrack.ActivityTrackStore
import app.analytics.AnalyticsModule
import app.feed.WidgetResult
import app.model2.StoryEventModel
import app.stories2.StoryFeedView
import com.telverio.androidsdk.ui.BubbleTriggerView
import kotlinx.coroutines.launch
import rk.c1_2
import u4.n_2
import u4.t_2
import kotlin.concurrent.withLock

/**
 * Generic one-argument function whose body depends on [kind]:
 *  0 -> launches handling of a story event for a BubbleTriggerView
 *  1 -> cursor row -> ContentValues
 *  2 -> ActivityTrackStore lookup for an event type
 *  3 -> launches handling of a widget result for a StoryFeedView
 *  4 -> passes a Throwable on to the receiver
 *  else -> notifies each observer whose tables are among the invalidated table ids
 */
internal class DispatchFunction(
    private val kind: Int,
    private val receiver: Any,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val event = p1 as StoryEventModel
                val trigger = receiver as BubbleTriggerView
                // Launched in appScope, so this returns Unit at once without waiting for
                // onStoryEvent.
                AnalyticsModule.appScope.launch {
                    trigger.onStoryEvent(event)
                }
            }
            1 -> {
                val it = p1 as Cursor
                val cv = ContentValues()
                val n = it.columnCount
                for (j in 0 until n) {
                    val name = it.columnNames[j]
                    // The column type picks the getter. Every type other than integer, float or
                    // blob is stored through getString.
                    when (it.getType(j)) {
                        Cursor.FIELD_TYPE_INTEGER -> cv.put(name, it.getLong(j))
                        Cursor.FIELD_TYPE_FLOAT -> cv.put(name, it.getFloat(j))
                        Cursor.FIELD_TYPE_BLOB -> cv.put(name, it.getBlob(j))
                        else -> cv.put(name, it.getString(j))
                    }
                }
                // Only the cursor's current row is read, and the cursor is not moved.
                return cv
            }
            2 -> {
                val type = p1 as EventType
                return (receiver as ActivityTrackStore).query(type)
            }
            3 -> {
                val data = p1 as WidgetResult
                val view = receiver as StoryFeedView
                AnalyticsModule.appScope.launch {
                    // The first argument to handleResult is always null on this path.
                    view.handleResult(null, data)
                }
            }
            4 -> {
                val it = p1 as Throwable?
                (receiver as c1_2).k(it)
            }
            else -> {
                // Each wrapper's b entries are matched against these ids, and c gives the name at
                // the same index.
                val ids = p1 as Set<Int>
                val t = receiver as n_2
                // Observers are copied under the lock and notified outside it.
                val wrappers = t.d.withLock { t.c.values.toList() }
                for (wrapper in wrappers as List<t_2>) {
                    val versions = wrapper.b
                    val size = versions.size
                    val invalidatedTables: Set<String> = when {
                        size != 0 -> {
                            if (size != 1) {
                                // With several entries, collect the name at every matching index.
                                buildSet {
                                    for (o in versions.indices) {
                                        if (ids.contains(versions[o])) {
                                            add(wrapper.c[o])
                                        }
                                    }
                                }
                            } else if (ids.contains(versions[0])) {
                                wrapper.d
                            } else {
                                emptySet()
                            }
                        }
                        else -> emptySet()
                    }
                    // Observers with no matching table are skipped entirely.
                    if (invalidatedTables.isNotEmpty()) {
                        wrapper.a.a(invalidatedTables)
                    }
                }
            }
        }
        return Unit
    }
}
