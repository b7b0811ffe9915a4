package cursors

import android.database.Cursor

/** The name the code calls Room's cursor column lookup by. */
object CursorHelper {
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int = androidx.room.util.getColumnIndexOrThrow(cursor, name)
}
