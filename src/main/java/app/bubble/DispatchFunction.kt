/*
 * Acts as a one-argument callback whose behaviour is chosen by kind: kinds 0 and 3 cast the
 * argument and receiver, start the work in a coroutine on AnalyticsModule.appScope and return Unit
 * at once. Kind 1 copies the cursor's current row into ContentValues and returns it. Any other
 * kind does nothing and returns Unit.
 */
package app.bubble

import android.content.ContentValues
import android.database.Cursor
import app.analytics.AnalyticsModule
import app.feed.WidgetResult
import app.model2.StoryEventModel
import app.stories2.StoryFeedView
import com.telverio.androidsdk.ui.BubbleTriggerView
import kotlinx.coroutines.launch

/**
 * Generic one-argument function whose body depends on [kind]:
 *  0 -> launches handling of a story event for a BubbleTriggerView
 *  1 -> cursor row -> ContentValues
 *  3 -> launches handling of a widget result for a StoryFeedView
 */
internal class DispatchFunction(
    private val kind: Int,
    private val receiver: Any,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The casts run before launch, so a wrong argument or receiver type throws on the
                // calling thread, not inside the coroutine.
                val event = p1 as StoryEventModel
                val trigger = receiver as BubbleTriggerView
                AnalyticsModule.appScope.launch {
                    trigger.handleState(event)
                }
            }
            1 -> {
                val it = p1 as Cursor
                val cv = ContentValues()
                // Only the row the cursor points at is read, so the caller must position it first;
                // integers go in as Long, and null and string columns both go through getString.
                val n = it.columnCount
                for (j in 0 until n) {
                    val name = it.columnNames[j]
                    when (it.getType(j)) {
                        Cursor.FIELD_TYPE_INTEGER -> cv.put(name, it.getLong(j))
                        Cursor.FIELD_TYPE_FLOAT -> cv.put(name, it.getFloat(j))
                        Cursor.FIELD_TYPE_BLOB -> cv.put(name, it.getBlob(j))
                        else -> cv.put(name, it.getString(j))
                    }
                }
                return cv
            }
            3 -> {
                val data = p1 as WidgetResult
                val view = receiver as StoryFeedView
                AnalyticsModule.appScope.launch {
                    view.handleResult(null, data)
                }
            }
        }
        return Unit
    }
}
