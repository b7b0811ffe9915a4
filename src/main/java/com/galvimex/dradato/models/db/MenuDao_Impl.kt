/*
 * Reads and writes the menu table through RoomDatabase's query, compileStatement and
 * runInTransaction. All three queries turn their rows into FoodMenuItem objects through read. The
 * two single-item lookups wrap read in observeFirst, so their LiveData reruns the query whenever
 * Room's invalidation tracker reports a change to the menu table. Each write runs in its own
 * transaction.
 */
package com.galvimex.dradato.models.db

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import com.galvimex.dradato.models.prismic.food.FoodMenuItem
import java.util.concurrent.Callable

/** MenuDao over the `menu` table, written on RoomDatabase's public query and statement calls. */
class MenuDao_Impl(private val db: RoomDatabase) : MenuDao {

    /**
     * The joins keep only menus with a corner whose stand has a non-null cybelioPoiId. This query
     * is not observed: it runs once, on the caller's thread. Here the menu id is selected fourth,
     * so read gets MENU_ID_LAST.
     */
    override fun getAllMenuItems(lang: String): List<FoodMenuItem> = read(
        "Select distinct(menu.uid), title, lang as `language`, menu.menuid from menu inner join corner on corner.menuid = menu.uid " +
            "inner join stand on corner.corner_uid = stand.uid where lang=? and stand.cybelioPoiId is not null group by menu.menuid, date",
        lang, MENU_ID_LAST
    )

    override fun getMenuByMenuId(menuId: String): LiveData<FoodMenuItem?> = observeFirst(
        "Select distinct(uid), title, lang as `language`, menuid from menu where menu.menuid=? group by menuid, date",
        menuId, MENU_ID_LAST
    )

    /**
     * This query selects the menu id third and the language fourth, the reverse of the other two,
     * so MENU_ID_THIRD tells read to swap them.
     */
    override fun getMenuById(id: String): LiveData<FoodMenuItem?> = observeFirst(
        "Select distinct(uid), title, menuId, lang as `language` from menu where menu.uid=? group by menuId, date",
        id, MENU_ID_THIRD
    )

    /**
     * One transaction covers the whole list: if any insert throws, none of the rows stay written.
     */
    override fun insertAll(menu: List<FoodMenuItem>) = db.runInTransaction(Runnable {
        // One statement is compiled and reused for every item; use closes it after the loop, even
        // on an exception.
        db.compileStatement("INSERT OR REPLACE INTO `menu` (`uid`,`title`,`lang`,`menuid`) VALUES (?,?,?,?)").use { statement ->
            for (item in menu) {
                statement.bindString(1, item.id)
                // Binds SQL NULL only when title is null; bindString returns Unit, so the elvis
                // branch never runs for a present title.
                item.title?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
                item.lang?.let { statement.bindString(3, it) } ?: statement.bindNull(3)
                statement.bindString(4, item.menuId)
                statement.executeInsert()
                // Clears the bound values so nothing from this row carries over into the next one.
                statement.clearBindings()
            }
        }
    })

    override fun deleteAll() = db.runInTransaction(Runnable {
        // Deletes every row, inside a transaction like insertAll.
        db.compileStatement("DELETE FROM menu").use { it.executeUpdateDelete() }
    })

    /** The first row of the query, emitted again after each change to the menu table; null when none. */
    private fun observeFirst(sql: String, arg: String, menuIdColumn: Int): LiveData<FoodMenuItem?> =
        db.invalidationTracker.createLiveData(arrayOf("menu"), false, Callable<FoodMenuItem?> {
            // An empty result gives null, so observers of a missing menu receive null rather than
            // an error.
            read(sql, arg, menuIdColumn).firstOrNull()
        })

    /** Rows are uid, title, then menu id and language in the order the query selects them. */
    private fun read(sql: String, arg: String, menuIdColumn: Int): List<FoodMenuItem> =
        db.query(sql, arrayOf(arg)).use { cursor: Cursor ->
            val items = ArrayList<FoodMenuItem>(cursor.count)
            // The cursor starts before the first row, so the loop visits each row once, and no row
            // when the result is empty.
            while (cursor.moveToNext()) {
                items += FoodMenuItem().apply {
                    // A null id or menu id becomes an empty string, while title and lang stay
                    // null.
                    id = cursor.getString(0) ?: ""
                    title = cursor.getString(1)
                    menuId = cursor.getString(menuIdColumn) ?: ""
                    // The language column is whichever of 2 and 3 the menu id does not use. With
                    // the menu id at 3 it is 2 + 3 - 3 = 2, and with the menu id at 2 it is 2 + 3
                    // - 2 = 3.
                    lang = cursor.getString(MENU_ID_THIRD + MENU_ID_LAST - menuIdColumn)
                }
            }
            items
        }

    /**
     * Zero-based cursor column indexes for the menu id's two possible positions.
     */
    private companion object {
        const val MENU_ID_THIRD = 2
        const val MENU_ID_LAST = 3
    }
}
