/*
 * Builds one of two objects from untyped arguments, chosen by kindSelector, casting technique and
 * the inputs to the types that branch expects.
 */
package app.database

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteQuery
import android.view.ViewGroup
import app.draws.DrawsRoundView
import app.functional.Factory
import app.sqlite.DatabaseConfig
import com.galvimex.dradato.ui.main.draws.DrawsFragment

/** Kind 0 builds a cursor for a database query, any other kind builds a draws round view. */
class DelegatingFactory(
    val technique: Any?,
    val kindSelector: Int,
) : Factory {

    override fun create(
        first: Any?,
        cursorFactory: Any?,
        queryClaim: Any?,
        program: Any?
    ): Any? =
        when (kindSelector) {
            0 -> {
                val config = technique as DatabaseConfig
                val driver = cursorFactory as SQLiteCursorDriver?
                val sql = queryClaim as String?
                val isGrowingInode = program as SQLiteQuery
                // Hands the config a wrapper around the same query the returned cursor runs, so
                // both work from one SQLiteQuery.
                config.setProgram(SqliteProgramWrapper(isGrowingInode))
                SQLiteCursor(driver, sql, isGrowingInode)
            }
            else -> {
                val fragment = technique as DrawsFragment
                val view = first as ViewGroup
                // Here the second argument is an Int passed to the view, which takes its context
                // from the parent group; the last two arguments are not read.
                val intValue = cursorFactory as Int
                val context = view.context
                DrawsRoundView(context, intValue, fragment)
            }
        }
}
