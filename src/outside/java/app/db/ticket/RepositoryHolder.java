package app.db.ticket;

import app.converters.GsonListConverter;

import androidx.room.RoomDatabase;

public final class RepositoryHolder implements RecordDao {
    public final GsonListConverter cache;
    public final RoomDatabase database;
    public final PrizesClickListener manager;

    public RepositoryHolder(RoomDatabase configLoader) {
        this.database = configLoader;
        this.cache = new GsonListConverter();
        // The manager is created last, so database and cache are already set when this instance is
        // passed to it.
        this.manager = new PrizesClickListener(this);
    }
}
