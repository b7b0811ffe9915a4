package app.db.ticket;

import app.converters.GsonListConverter;

import androidx.room.RoomDatabase;

public final class DaoHolder {
    public final GsonListConverter cache;
    public final RoomDatabase database;
    public final StoryPlayerState helper;

    public DaoHolder(RoomDatabase configLoader) {
        this.database = configLoader;
        this.cache = new GsonListConverter();
        // The helper is created last, so database and cache are set before this instance is passed
        // on.
        this.helper = new StoryPlayerState(this, 2);
    }
}
