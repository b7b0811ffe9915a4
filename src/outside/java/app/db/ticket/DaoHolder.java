package app.db.ticket;

import app.converters.GsonListConverter;

import storage.ConfigLoader;

public final class DaoHolder {
    public final GsonListConverter cache;
    public final ConfigLoader database;
    public final StoryPlayerState helper;

    public DaoHolder(ConfigLoader configLoader) {
        this.database = configLoader;
        this.cache = new GsonListConverter();
        // The helper is created last, so database and cache are set before this instance is passed
        // on.
        this.helper = new StoryPlayerState(this, 2);
    }
}
