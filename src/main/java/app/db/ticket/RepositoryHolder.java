/*
 * Implements RecordDao over a Room database and exposes the news table as LiveData that refreshes
 * itself.
 */
package app.db.ticket;

import app.converters.GsonListConverter;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.List;

public final class RepositoryHolder implements RecordDao {
    public final GsonListConverter cache;
    public final RoomDatabase database;
    public final NewsInsertAdapter manager;

    public RepositoryHolder(RoomDatabase configLoader) {
        this.database = configLoader;
        this.cache = new GsonListConverter();
        this.manager = new NewsInsertAdapter(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public LiveData<List<String>> loadNews(boolean isStadia) {
        // The invalidation tracker re-runs NewsStadiaQuery, filtered by isStadia, whenever the
        // news table changes. The false flag means the query runs outside a transaction, and the
        // double cast only changes the declared type.
        return (LiveData<List<String>>) (LiveData<?>) database.getInvalidationTracker()
                .createLiveData(new String[]{"news"}, false, new NewsStadiaQuery(isStadia, 0));
    }
}
