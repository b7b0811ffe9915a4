/*
 * Handles a corruption report from SQLite by deleting database files. The wrapper obtained for the
 * reported database supplies both the path that is logged and the database that is checked. A
 * closed database loses only its main file. For an open one, the attached database list is read
 * before the database is closed.
 */
package app.database

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log
import android.util.Pair
import app.loader.ClassLoaderProvider
import app.sqlite.DatabaseCallback
import java.io.IOException

class CorruptionHandler(
    val delayed: DatabaseCallback,
    val sawmill: ClassLoaderProvider,
) : DatabaseErrorHandler {

    override fun onCorruption(holder: SQLiteDatabase) {
        val d3 = OpenHelperDelegate.state
        val accretion = com.bumptech.glide.TicketHelpers.p(sawmill, holder)
        Log.e("SupportSQLite", "Corruption reported by sqlite on database: ${accretion.delegate.path}")
        val sbc = accretion.delegate
        if (!sbc.isOpen) {
            val autolog = sbc.path
            if (autolog != null) {
                DatabaseCallback.deleteDatabaseFile(autolog)
            }
            return
        }
        var st: List<Pair<String, String>>? = null
        try {
            try {
                st = sbc.attachedDbs
            } catch (e: SQLiteException) {
            }
            try {
                accretion.close()
            } catch (e: IOException) {
            }
        } finally {
            // Runs even if reading the list or closing fails: the file path of each attached entry
            // is deleted, or only the main path when the list was not read.
            if (st != null) {
                for (pair in st) {
                    DatabaseCallback.deleteDatabaseFile(pair.second)
                }
            } else {
                val path = sbc.path
                if (path != null) {
                    DatabaseCallback.deleteDatabaseFile(path)
                }
            }
        }
    }
}
