/*
 * Runs one Room query on the SQLiteConnection it is given and maps the rows to model objects; the
 * kind chosen at construction decides which query. Kind 1 returns every TicketSessionDb row as a
 * TicketSession list, decoding each row's ticket list from JSON. Every other kind returns the
 * single TicketConfigDb row with a fixed id as a TimedEntry, or null when no row matches.
 * TicketDatabase passes an instance to Room's createFlow, which calls it again whenever the
 * watched table changes. Each call prepares, reads and closes its own statement.
 */
package app.db.ticket

import app.api.model.TicketConfigData
import app.timing.TimedEntry
import app.timing.TicketDb
import app.timing.TicketSessionDb
import app.timing.TicketSession
import androidx.room.util.getColumnIndexOrThrow
import com.google.gson.reflect.TypeToken
import androidx.sqlite.SQLiteConnection
/**
 * database supplies the shared Gson used to decode the JSON columns.
 */
class TicketQueryFunction(
    val database: TicketDatabase,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * kind picks the query: 1 lists every TicketSessionDb row, while 0 and any other value read
     * one TicketConfigDb row. p1 must be a SQLiteConnection, or the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val connection = p1 as SQLiteConnection
            val _stmt = connection.prepare("SELECT * FROM TicketConfigDb WHERE id = ?")
            try {
                var _argIndex = 1
                // The id is fixed at 12345 rather than taken from the caller, so this query always
                // reads that one config row.
                _stmt.bindLong(_argIndex, 12345L)
                // Column indexes are looked up by name once before stepping; a missing column
                // throws instead of reading a wrong slot.
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfConfig = getColumnIndexOrThrow(_stmt, "config")
                val _result: TimedEntry?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpConfig: String?
                    if (_stmt.isNull(_columnIndexOfConfig)) {
                        _tmpConfig = null
                    } else {
                        _tmpConfig = _stmt.getText(_columnIndexOfConfig)
                    }
                    val _tmpConvertedConfig: TicketConfigData? = if (_tmpConfig == null) {
                        null
                    } else {
                        database.converters.gson.fromJson(_tmpConfig, TicketConfigData::class.java)
                    }
                    // A NULL config column, or JSON that Gson decodes to null such as the text
                    // null, ends in IllegalStateException rather than a null result.
                    if (_tmpConvertedConfig == null) {
                        throw IllegalStateException("Expected NON-NULL 'com.galvimex.dradato.models.tickets.models.`data`.network.TicketConfigData', but it was NULL.")
                    }
                    _result = TimedEntry(_tmpId, _tmpConvertedConfig)
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement on every exit, including the exception
                // thrown above.
                _stmt.close()
            }
        }
        1 -> {
            val connection = p1 as SQLiteConnection
            val _stmt = connection.prepare("SELECT * FROM TicketSessionDb")
            try {
                val _columnIndexOfUniqueId = getColumnIndexOrThrow(_stmt, "uniqueId")
                val _columnIndexOfSessionId = getColumnIndexOrThrow(_stmt, "sessionId")
                val _columnIndexOfDateInMillis = getColumnIndexOrThrow(_stmt, "dateInMillis")
                val _columnIndexOfTicketCount = getColumnIndexOrThrow(_stmt, "ticketCount")
                val _columnIndexOfIsQuotaExceeded = getColumnIndexOrThrow(_stmt, "isQuotaExceeded")
                val _columnIndexOfQuotaMessage = getColumnIndexOrThrow(_stmt, "quotaMessage")
                val _columnIndexOfLabel = getColumnIndexOrThrow(_stmt, "label")
                val _columnIndexOfTickets = getColumnIndexOrThrow(_stmt, "tickets")
                val _columnIndexOfStatus = getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfCurrentTimeCorrection = getColumnIndexOrThrow(_stmt, "currentTimeCorrection")
                val _result: MutableList<TicketSession> = mutableListOf<TicketSession>()
                // Each step reads one row; an empty table returns an empty list, never null.
                while (_stmt.step()) {
                    val _item: TicketSession
                    val _tmpUniqueId: Long
                    _tmpUniqueId = _stmt.getLong(_columnIndexOfUniqueId)
                    val _tmpSessionId: String
                    // sessionId is read without a NULL check, as a non-null String.
                    _tmpSessionId = _stmt.getText(_columnIndexOfSessionId)
                    val _tmpDateInMillis: Long
                    _tmpDateInMillis = _stmt.getLong(_columnIndexOfDateInMillis)
                    val _tmpTicketCount: Int?
                    if (_stmt.isNull(_columnIndexOfTicketCount)) {
                        _tmpTicketCount = null
                    } else {
                        // toInt keeps the low 32 bits, so a stored value beyond Int range wraps.
                        _tmpTicketCount = _stmt.getLong(_columnIndexOfTicketCount).toInt()
                    }
                    val _tmpIsQuotaExceeded: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsQuotaExceeded).toInt()
                    // Any nonzero value counts as true: 1 or 2 give true, and 0 gives false.
                    _tmpIsQuotaExceeded = _tmp != 0
                    val _tmpQuotaMessage: String?
                    if (_stmt.isNull(_columnIndexOfQuotaMessage)) {
                        _tmpQuotaMessage = null
                    } else {
                        _tmpQuotaMessage = _stmt.getText(_columnIndexOfQuotaMessage)
                    }
                    val _tmpLabel: String?
                    if (_stmt.isNull(_columnIndexOfLabel)) {
                        _tmpLabel = null
                    } else {
                        _tmpLabel = _stmt.getText(_columnIndexOfLabel)
                    }
                    val _tmpTickets_json: String?
                    if (_stmt.isNull(_columnIndexOfTickets)) {
                        _tmpTickets_json = null
                    } else {
                        _tmpTickets_json = _stmt.getText(_columnIndexOfTickets)
                    }
                    val _tmpTickets: List<TicketDb>
                    // A NULL tickets column becomes an empty list, which matches the insert
                    // adapter writing an empty list as NULL.
                    _tmpTickets = if (_tmpTickets_json == null) {
                        emptyList<TicketDb>()
                    } else {
                        // The TypeToken keeps the TicketDb element type at runtime; with a plain
                        // List class, Gson would build maps instead of TicketDb objects.
                        database.converters.gson.fromJson<List<TicketDb>>(_tmpTickets_json, object : TypeToken<List<TicketDb?>?>() {}.getType())
                    }
                    val _tmpStatus: Int?
                    if (_stmt.isNull(_columnIndexOfStatus)) {
                        _tmpStatus = null
                    } else {
                        _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
                    }
                    val _tmpCurrentTimeCorrection: Long
                    _tmpCurrentTimeCorrection = _stmt.getLong(_columnIndexOfCurrentTimeCorrection)
                    _item = TicketSession(
                        uniqueId = _tmpUniqueId,
                        sessionId = _tmpSessionId,
                        dateInMillis = _tmpDateInMillis,
                        ticketCount = _tmpTicketCount,
                        isQuotaExceeded = _tmpIsQuotaExceeded,
                        quotaMessage = _tmpQuotaMessage,
                        label = _tmpLabel,
                        tickets = _tmpTickets,
                        status = _tmpStatus,
                        currentTimeCorrection = _tmpCurrentTimeCorrection,
                    )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
        else -> {
            // Same single-row config read as kind 0, with the same fixed id and the same NULL
            // handling.
            val connection = p1 as SQLiteConnection
            val _stmt = connection.prepare("SELECT * FROM TicketConfigDb WHERE id = ?")
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, 12345L)
                val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfConfig = getColumnIndexOrThrow(_stmt, "config")
                val _result: TimedEntry?
                if (_stmt.step()) {
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpConfig: String?
                    if (_stmt.isNull(_columnIndexOfConfig)) {
                        _tmpConfig = null
                    } else {
                        _tmpConfig = _stmt.getText(_columnIndexOfConfig)
                    }
                    val _tmpConvertedConfig: TicketConfigData? = if (_tmpConfig == null) {
                        null
                    } else {
                        database.converters.gson.fromJson(_tmpConfig, TicketConfigData::class.java)
                    }
                    if (_tmpConvertedConfig == null) {
                        throw IllegalStateException("Expected NON-NULL 'com.galvimex.dradato.models.tickets.models.`data`.network.TicketConfigData', but it was NULL.")
                    }
                    _result = TimedEntry(_tmpId, _tmpConvertedConfig)
                } else {
                    _result = null
                }
                // The value is returned from try, so it reaches the caller after finally has
                // closed the statement.
                _result
            } finally {
                _stmt.close()
            }
        }
    }
}
