/*
 * Adapts an Android SQLiteProgram to SqliteStatementBinder by passing each bind, clear and close
 * call unchanged to the wrapped program.
 */
package app.database

import android.database.sqlite.SQLiteProgram
import app.sqlite.SqliteStatementBinder

/**
 * The class is open but every override is final, so subclasses can add members but cannot change
 * how calls reach the program.
 */
open class SqliteProgramWrapper(
    val program: SQLiteProgram,
) : SqliteStatementBinder {
    
    final override fun bindNull(index: Int) {
        program.bindNull(index)
    }

    final override fun bindLong(index: Int, value: Long) {
        program.bindLong(index, value)
    }

    final override fun bindDouble(index: Int, value: Double) {
        program.bindDouble(index, value)
    }

    final override fun bindString(index: Int, value: String) {
        program.bindString(index, value)
    }

    final override fun bindBlob(index: Int, value: ByteArray) {
        program.bindBlob(index, value)
    }

    final override fun clearBindings() {
        program.clearBindings()
    }

    final override fun close() {
        program.close()
    }
}
