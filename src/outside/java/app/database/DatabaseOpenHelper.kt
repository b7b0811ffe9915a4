/*
 * Opens the app database through an OpenHelperDelegate that a DispatchingSupplier builds lazily on
 * first use. Asking for the writable database creates the delegate, while close and the
 * write-ahead setting reach it only if it already exists.
 */
package app.database

import android.content.Context
import app.factory.DispatchingSupplier
import app.functional.LazyMode2
import app.lazyinit.Lazies
import app.sqlite.AppDatabase2
import app.sqlite.DatabaseCallback
import app.sqlite.SupportOpenHelper

class DatabaseOpenHelper(
    context: Context,
    override val databaseName: String?,
    val callback: DatabaseCallback,
    val dimensions: Boolean,
) : SupportOpenHelper {

    var writeAheadEnabled = false

    val appContext: Context = context

    val delegate = Lazies.createLazy(DispatchingSupplier(this, 9))

    override fun close() {
        // Only close the delegate if it was ever created.
        if (delegate.storedValue != LazyMode2.UNINITIALIZED) {
            (delegate.value as OpenHelperDelegate).close()
        }
    }

    override val writableDatabase: AppDatabase2
        get() = (delegate.value as OpenHelperDelegate).getDatabase(true)

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (delegate.storedValue != LazyMode2.UNINITIALIZED) {
            (delegate.value as OpenHelperDelegate).setWriteAheadLoggingEnabled(enabled)
        }
        // Kept even when no delegate exists yet, so the last requested setting stays recorded
        // here.
        writeAheadEnabled = enabled
    }
}
