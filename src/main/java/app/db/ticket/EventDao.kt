package app.db.ticket

import app.model4.StoryItem
import io.reactivex.Flowable

/** The agenda events the user keeps ("my agenda"), stored in the event table. */
interface EventDao {
    /** Every stored event, emitted again after each change to the table. */
    fun observeEvents(): Flowable<List<StoryItem>>
}
