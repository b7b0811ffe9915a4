/*
 * Builds one Room insert adapter whose kind picks both the SQL and the binding: 0 writes a
 * TicketSession into TicketSessionDb, 1 writes a TimedEntry into TicketConfigDb, and any other
 * kind writes a Voucher into Vouchers. bind casts the entity and the owner to the types its kind
 * expects, so a mismatched entity or owner throws ClassCastException. List and object fields are
 * turned into JSON text with the owner's Gson before they are bound.
 */
package app.db.ticket

import app.model.voucher.Voucher
import app.timing.TicketSessionDb
import app.timing.TicketSession
import app.timing.TimedEntry
import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter

class TicketEntityInsertAdapter(
    val owner: Any,
    val kind: Int,
) : EntityInsertAdapter<Any?>() {
    /**
     * The conflict policy differs by table: ABORT fails the statement on a key clash, REPLACE
     * deletes the clashing row first, and IGNORE skips the new row without an error.
     */
    override fun createQuery(): String = when (kind) {
        0 -> "INSERT OR ABORT INTO `TicketSessionDb` (`uniqueId`,`sessionId`,`dateInMillis`,`ticketCount`,`isQuotaExceeded`,`quotaMessage`,`label`,`tickets`,`status`,`currentTimeCorrection`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `TicketConfigDb` (`id`,`config`) VALUES (?,?)"
        else -> "INSERT OR IGNORE INTO `Vouchers` (`isMasterCard`,`idCommande`,`clientId`,`id`,`barCode`,`orderProductId`,`label`,`price`,`date`,`recipient`,`eTicketIsDownloadable`,`categoryLabel`,`productTypeCode`,`type`,`productsIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    public override fun bind(statement: SQLiteStatement, entity: Any?) {
        when (kind) {
                0 -> {
                    val _tmp = entity as TicketSession
                    // Placeholder 1 sits inside nullif(?, 0), so a uniqueId of 0 is stored as NULL
                    // rather than 0.
                    statement.bindLong(1, _tmp.uniqueId)
                    statement.bindText(2, _tmp.sessionId)
                    statement.bindLong(3, _tmp.dateInMillis)
                    // Nullable fields bind NULL when absent, so the reader's isNull checks get
                    // them back as null.
                    if (_tmp.ticketCount == null) {
                        statement.bindNull(4)
                    } else {
                        statement.bindLong(4, _tmp.ticketCount.toLong())
                    }
                    // Booleans are stored as 1 or 0; the reader treats any nonzero value as true.
                    val _tmp_1 = if (_tmp.isQuotaExceeded) {
                        1
                    } else {
                        0
                    }
                    statement.bindLong(5, _tmp_1.toLong())
                    if (_tmp.quotaMessage == null) {
                        statement.bindNull(6)
                    } else {
                        statement.bindText(6, _tmp.quotaMessage)
                    }
                    if (_tmp.label == null) {
                        statement.bindNull(7)
                    } else {
                        statement.bindText(7, _tmp.label)
                    }
                    val _tmpTickets = _tmp.tickets
                    // An empty ticket list is stored as NULL, not as "[]"; the reader maps NULL
                    // back to an empty list, so empty goes in and empty comes out.
                    val _tmpTickets_json: String? = if (_tmpTickets != null && _tmpTickets.isNotEmpty()) {
                        (owner as TicketDatabase).converters.gson.toJson(_tmpTickets)
                    } else {
                        null
                    }
                    if (_tmpTickets_json == null) {
                        statement.bindNull(8)
                    } else {
                        statement.bindText(8, _tmpTickets_json)
                    }
                    if (_tmp.status == null) {
                        statement.bindNull(9)
                    } else {
                        statement.bindLong(9, _tmp.status.toLong())
                    }
                    statement.bindLong(10, _tmp.currentTimeCorrection)
                }
                1 -> {
                    val _tmp = entity as TimedEntry
                    statement.bindLong(1, _tmp.timestamp)
                    // The whole range is stored as one JSON text in config; with OR REPLACE,
                    // inserting the same timestamp again overwrites the earlier config.
                    val _tmp_ridConverterJson: String? = (owner as TicketDatabase).converters.gson.toJson(_tmp.range)
                    if (_tmp_ridConverterJson == null) {
                        statement.bindNull(2)
                    } else {
                        statement.bindText(2, _tmp_ridConverterJson)
                    }
                }
                else -> {
                    val _tmp = entity as Voucher
                    val _tmp_1 = if (_tmp.isMasterCard) {
                        1
                    } else {
                        0
                    }
                    statement.bindLong(1, _tmp_1.toLong())
                    statement.bindText(2, _tmp.idCommande)
                    statement.bindText(3, _tmp.clientId)
                    statement.bindText(4, _tmp.id)
                    statement.bindText(5, _tmp.barCode)
                    statement.bindText(6, _tmp.orderProductId)
                    statement.bindText(7, _tmp.label)
                    statement.bindDouble(8, _tmp.price.toDouble())
                    statement.bindText(9, _tmp.date)
                    statement.bindText(10, _tmp.recipient)
                    val _tmp_2 = if (_tmp.eTicketIsDownloadable) {
                        1
                    } else {
                        0
                    }
                    statement.bindLong(11, _tmp_2.toLong())
                    statement.bindText(12, _tmp.categoryLabel)
                    statement.bindText(13, _tmp.productTypeCode)
                    statement.bindText(14, _tmp.type)
                    // Unlike the other kinds, this branch reads Gson from owner as DaoHolder, so
                    // it needs a DaoHolder owner rather than a TicketDatabase.
                    val _tmp_ridConverterJson_1: String? = (owner as DaoHolder).cache.gson.toJson(_tmp.productsIds)
                    if (_tmp_ridConverterJson_1 == null) {
                        statement.bindNull(15)
                    } else {
                        statement.bindText(15, _tmp_ridConverterJson_1)
                    }
                }
        }
    }
}
