package gm

import androidx.room.util.TableInfo
import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import z4.ForeignKeyWithSequence

/** The schema reader's helpers for the foreign keys and indices of a table. */
object SchemaInfoUtil {
    /** Every row of a PRAGMA foreign_key_list statement as a column pair, sorted by key id and sequence. */
    @JvmStatic
    fun readForeignKeyFieldMappings(statement: SQLiteStatement): List<ForeignKeyWithSequence> {
        val id = getColumnIndex(statement, "id")
        val seq = getColumnIndex(statement, "seq")
        val from = getColumnIndex(statement, "from")
        val to = getColumnIndex(statement, "to")
        val pairs = ArrayList<ForeignKeyWithSequence>()
        while (statement.step()) {
            pairs.add(ForeignKeyWithSequence(statement.getLong(id).toInt(), statement.getLong(seq).toInt(), statement.getText(from), statement.getText(to)))
        }
        return pairs.sorted()
    }

    /**
     * The index [name] from PRAGMA index_xinfo: its key columns in order with their sort order, null when
     * the pragma lacks a column it needs.
     */
    @JvmStatic
    fun readIndex(connection: SQLiteConnection, name: String, unique: Boolean): TableInfo.Index? =
        connection.prepare("PRAGMA index_xinfo(`$name`)").use { statement ->
            val seqno = getColumnIndex(statement, "seqno")
            val cid = getColumnIndex(statement, "cid")
            val column = getColumnIndex(statement, "name")
            val desc = getColumnIndex(statement, "desc")
            if (seqno == -1 || cid == -1 || column == -1 || desc == -1) return@use null
            val keys = sortedMapOf<Int, Pair<String, String>>()
            while (statement.step()) {
                // A negative cid is the row id, which is no key column.
                if (statement.getLong(cid) < 0) continue
                keys[statement.getLong(seqno).toInt()] =
                    statement.getText(column) to if (statement.getLong(desc) > 0) "DESC" else "ASC"
            }
            TableInfo.Index(name, unique, keys.values.map { it.first }, keys.values.map { it.second })
        }
}
