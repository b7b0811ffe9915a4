package app.db.ticket

import app.model4.StoryItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import u4.b0_2

class EventDaoImpl(val database: b0_2) : EventDao {
    override fun observeEvents(): Flowable<List<StoryItem>> {
        val _tmpResult = com.bumptech.glide.h_2.c(database, arrayOf("event"),
                QueryDispatch(0))
        // Bridges the table observation into an Observable running on the database context
        val _collector = ac.t_2(_tmpResult, 6)
        val _source = e4.m1(25, database.m(), _collector)
        // LATEST keeps only the newest list when the subscriber falls behind, so some intermediate
        // table states may never be seen.
        return aj.k<List<StoryItem>>(_source, 0).toFlowable(BackpressureStrategy.LATEST)
    }
}
