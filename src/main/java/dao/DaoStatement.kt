package dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * The stories database's shared write statements, by [kind]: 12 deletes the story whose id is its
 * one parameter; 11, which no caller acquires, deletes every story.
 */
class DaoStatement(database: RoomDatabase, @JvmField val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = when (kind) {
        11 -> "DELETE FROM stories"
        else -> "DELETE FROM stories WHERE story_id = ?"
    }
}
