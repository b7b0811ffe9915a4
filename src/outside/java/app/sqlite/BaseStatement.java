/*
 * Base for SQL statements bound to one connection and one SQL string, guarding close and reset
 * with a closed check. Subclasses supply the column readers; step reports the first column's value
 * as a boolean.
 */
package app.sqlite;

import common.CollectFlowKt;

import sqlcore.Closeable;

import app.bubble.AppDatabase2;

public abstract class BaseStatement implements Closeable {
    public final AppDatabase2 connection;
    public final String sql;
    /**
     * While true, close and reset throw through checkNotClosed.
     */
    public boolean closed;

    public BaseStatement(AppDatabase2 connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    public final void checkNotClosed() {
        if (this.closed) {
            // throwError always throws; the throw below only ends the branch for the compiler
            CollectFlowKt.throwError(21, "statement is closed");
            throw null;
        }
    }

    @Override
    public void close() {
        this.checkNotClosed();
    }

    @Override
    public boolean step() {
        // Column 0 is read as a long: 1 or any other non-zero value gives true, 0 gives false.
        return this.getLong(0) != 0L;
    }

    @Override
    public void reset() {
        this.checkNotClosed();
    }
}
