package tasks

import androidx.room.util.performBlocking
import app.db.ticket.EventDaoImpl
import app.model4.StoryItem
import com.bumptech.glide.AppHelpers
import io.reactivex.functions.Action

/**
 * The agenda's background work on one stored event; [kind] 1, run once the event's alarm has been
 * handled, marks its notification as shown so that the notification service does not post it again.
 */
class EventTask(private val event: StoryItem, private val kind: Int) : Action {
    override fun run() {
        when (kind) {
            1 -> performBlocking((AppHelpers.db.eventDao() as EventDaoImpl).database, false, true) { connection ->
                connection.prepare("UPDATE Event SET isNotificationShowed = 1 WHERE dbId = ?").use { statement ->
                    statement.bindLong(1, event.dbId)
                    statement.step()
                }
            }
        }
    }
}
