package app.db.ticket

import androidx.room.RoomDatabase
import androidx.room.RxRoom
import app.model4.StoryItem
import io.reactivex.Flowable

class EventDaoImpl(val database: RoomDatabase) : EventDao {
    @Suppress("UNCHECKED_CAST")
    override fun observeEvents(): Flowable<List<StoryItem>> =
        // Room keeps only the newest list when the subscriber falls behind, so some intermediate
        // table states may never be seen.
        RxRoom.createFlowable(database, false, arrayOf("event")) { connection ->
            QueryDispatch(0).invoke(connection) as List<StoryItem>
        }
}
