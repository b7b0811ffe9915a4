/*
 * Lazily builds one of four database helpers over the same AppDatabase_Impl, chosen by the id
 * given at construction. Each invoke call creates a fresh instance.
 */
package app.db.ticket;

import com.galvimex.dradato.models.db.AppDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class ProviderFactory implements Function0<Object> {
    public final int id;
    public final AppDatabase_Impl database;

    public ProviderFactory(AppDatabase_Impl appDatabase_Impl, int id) {
        this.id = id;
        this.database = appDatabase_Impl;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return new RepositoryHolder(this.database);
            case 1:
                return new EventDaoImpl(this.database);
            case 2:
                return new DaoHolder(this.database);
            // Any id other than 0, 1 or 2, such as 3 or -1, yields a TicketDatabase.
            default:
                return new TicketDatabase(this.database);
        }
    }
}
