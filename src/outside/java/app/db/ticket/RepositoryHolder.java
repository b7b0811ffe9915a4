package app.db.ticket;

import app.converters.GsonListConverter;

import com.galvimex.dradato.models.db.AppDatabase;

public final class RepositoryHolder implements RecordDao {
    public final GsonListConverter cache;
    public final AppDatabase database;
    public final PrizesClickListener manager;

    public RepositoryHolder(AppDatabase configLoader) {
        this.database = configLoader;
        this.cache = new GsonListConverter();
        // The manager is created last, so database and cache are already set when this instance is
        // passed to it.
        this.manager = new PrizesClickListener(this);
    }
}
