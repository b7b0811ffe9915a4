/*
 * Runs the ticket database queries directly on an in-memory SQLite connection. Each test creates
 * only the tables the queries touch. Each query object is invoked with the connection, and the
 * assertions read the tables back to see which rows were listed or deleted.
 */
package app.db.ticket

import analytics.DispatchFunction
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StadiaNewsAndSessionQueriesTest {
    /**
     * Each test instance gets a fresh in-memory database, so tables never carry over between
     * tests.
     */
    private val connection: SQLiteConnection = AndroidSQLiteDriver().open(":memory:")

    @After
    fun close() = connection.close()

    private fun count(table: String): Long = connection.prepare("SELECT COUNT(*) FROM $table").use {
        it.step()
        it.getLong(0)
    }

    @Test
    fun stadiaNewsAreListedAndDeletedByTheirFlagOnly() {
        connection.execSQL("CREATE TABLE news (uid TEXT, isInStadia INTEGER)")
        connection.execSQL("INSERT INTO news VALUES ('a', 1), ('b', 0), ('c', 1)")

        // The boolean selects the rows whose isInStadia matches it: true gives a and c, and false
        // gives b.
        assertEquals(listOf("a", "c"), NewsStadiaQuery(true, 0).invoke(connection))
        assertEquals(listOf("b"), NewsStadiaQuery(false, 0).invoke(connection))

        // With 1 as the second argument, the query deletes the flagged rows instead of listing
        // them, which leaves only b.
        NewsStadiaQuery(true, 1).invoke(connection)
        assertEquals(listOf<String>(), NewsStadiaQuery(true, 0).invoke(connection))
        assertEquals(1L, count("news"))
    }

    @Test
    fun sessionCleanupDeletesTheSessionsOfThatDateOnly() {
        connection.execSQL("CREATE TABLE TicketSessionDb (id TEXT, dateInMillis INTEGER)")
        connection.execSQL("INSERT INTO TicketSessionDb VALUES ('x', 100), ('y', 200), ('z', 100)")

        // Rows x and z share dateInMillis 100 and are deleted, while y stays. A date with no rows,
        // 300, deletes nothing.
        TicketSessionCleanup(100L, 0).invoke(connection)

        assertEquals(1L, count("TicketSessionDb"))
        TicketSessionCleanup(300L, 0).invoke(connection)
        assertEquals(1L, count("TicketSessionDb"))
    }

    /** The ticket writers empty the config and the dates tables before writing them anew. */
    @Test
    fun ticketWritersClearOnlyTheirOwnTable() {
        connection.execSQL("CREATE TABLE TicketConfigDb (id TEXT, config TEXT)")
        connection.execSQL("CREATE TABLE TicketDatesDb (id INTEGER, date INTEGER, status INTEGER)")
        connection.execSQL("INSERT INTO TicketConfigDb VALUES ('c', '{}')")
        connection.execSQL("INSERT INTO TicketDatesDb VALUES (1, 100, 0), (2, 200, 1)")

        DispatchFunction(28).invoke(connection)
        // DispatchFunction(28) empties TicketDatesDb and leaves TicketConfigDb as it was.
        // DispatchFunction(26) then empties TicketConfigDb.
        assertEquals(0L, count("TicketDatesDb"))
        assertEquals(1L, count("TicketConfigDb"))

        DispatchFunction(26).invoke(connection)
        assertEquals(0L, count("TicketConfigDb"))
    }
}
