package app.db.ticket

import a.a_2
import com.galvimex.dradato.models.db.AppDatabase_Impl
import app.callbacks.g_2
import app.json.w_2
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import z4.j_2
import z4.m_2

/**
 * Creates, drops and validates the tables of [AppDatabase_Impl].
 */
class TicketDbOpenDelegate(val database: AppDatabase_Impl) : g_2(44, "5e0284498fc6885f38f6fe8536ad9fa3", "9e88fe09f970b123fe01da82c5da4d9d") {
    /**
     * Creates the six data tables and the identity record. IF NOT EXISTS lets this run on a
     * database where some tables already exist without failing or touching their rows.
     */
    override fun a(connection: c5.a_2) {
        a_2.k(connection, "CREATE TABLE IF NOT EXISTS `news` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT, `isInStadia` INTEGER NOT NULL, `id` TEXT, `uid` TEXT NOT NULL, `type` TEXT, `firstPublicationDate` TEXT, `lastPublicationDate` TEXT, `slugs` TEXT)")
        a_2.k(connection, "CREATE TABLE IF NOT EXISTS `Event` (`title` TEXT, `startTime` TEXT, `endTime` TEXT, `category` TEXT, `subcategory1` TEXT, `subcategory2` TEXT, `subcategory3` TEXT, `body` TEXT, `dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitTime` TEXT, `isNotificationShowed` INTEGER NOT NULL, `id` TEXT, `type` TEXT, `uid` TEXT, `shortId` TEXT, `place` TEXT, `url` TEXT)")
        // Vouchers is keyed by the text `id`, not by an autoincrement column, so its validation
        // below gives `id` the key position.
        a_2.k(connection, "CREATE TABLE IF NOT EXISTS `Vouchers` (`isMasterCard` INTEGER NOT NULL, `idCommande` TEXT NOT NULL, `clientId` TEXT NOT NULL, `id` TEXT NOT NULL, `barCode` TEXT NOT NULL, `orderProductId` TEXT NOT NULL, `label` TEXT NOT NULL, `price` REAL NOT NULL, `date` TEXT NOT NULL, `recipient` TEXT NOT NULL, `eTicketIsDownloadable` INTEGER NOT NULL, `categoryLabel` TEXT NOT NULL, `productTypeCode` TEXT NOT NULL, `type` TEXT NOT NULL, `productsIds` TEXT NOT NULL, PRIMARY KEY(`id`))")
        a_2.k(connection, "CREATE TABLE IF NOT EXISTS `TicketSessionDb` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `dateInMillis` INTEGER NOT NULL, `ticketCount` INTEGER, `isQuotaExceeded` INTEGER NOT NULL, `quotaMessage` TEXT, `label` TEXT, `tickets` TEXT, `status` INTEGER, `currentTimeCorrection` INTEGER NOT NULL)")
        a_2.k(connection, "CREATE TABLE IF NOT EXISTS `TicketDatesDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `status` INTEGER NOT NULL)")
        // `id` has no AUTOINCREMENT, so a writer that reuses one id with INSERT OR REPLACE keeps a
        // single config row.
        a_2.k(connection, "CREATE TABLE IF NOT EXISTS `TicketConfigDb` (`id` INTEGER NOT NULL, `config` TEXT NOT NULL, PRIMARY KEY(`id`))")
        a_2.k(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The hash written here must equal the first hash passed to the constructor; a schema
        // change means changing both together. INSERT OR REPLACE keeps one row for this id however
        // often creation runs.
        a_2.k(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e0284498fc6885f38f6fe8536ad9fa3')")
    }

    /**
     * Drops only the six data tables; room_master_table and its hash row are left in place. IF
     * EXISTS makes dropping a missing table a no-op.
     */
    override fun b(connection: c5.a_2) {
        a_2.k(connection, "DROP TABLE IF EXISTS `news`")
        a_2.k(connection, "DROP TABLE IF EXISTS `Event`")
        a_2.k(connection, "DROP TABLE IF EXISTS `Vouchers`")
        a_2.k(connection, "DROP TABLE IF EXISTS `TicketSessionDb`")
        a_2.k(connection, "DROP TABLE IF EXISTS `TicketDatesDb`")
        a_2.k(connection, "DROP TABLE IF EXISTS `TicketConfigDb`")
    }

    override fun c(connection: c5.a_2) {
    }

    override fun d(connection: c5.a_2) {
        database.t(connection)
    }

    override fun e(connection: c5.a_2) {
    }

    override fun f(connection: c5.a_2) {
        com.bumptech.glide.f_2.i(connection)
    }

    /**
     * Checks each table against the schema that creation builds, in the same order. It returns at
     * the first mismatch with a message holding the expected and found descriptions, so later
     * tables are then not checked.
     */
    override fun g(connection: c5.a_2): w_2 {
        val _columnsNews: MutableMap<String, j_2> = LinkedHashMap()
        // The first argument is 1 only for the column the CREATE statement makes the primary key.
        // The boolean is true exactly for NOT NULL columns. Keep both in step with the CREATE
        // text, or a freshly created table fails this check.
        _columnsNews["dbId"] = j_2(1, "dbId", "INTEGER", null, true, 1)
        _columnsNews["data"] = j_2(0, "data", "TEXT", null, false, 1)
        _columnsNews["isInStadia"] = j_2(0, "isInStadia", "INTEGER", null, true, 1)
        _columnsNews["id"] = j_2(0, "id", "TEXT", null, false, 1)
        _columnsNews["uid"] = j_2(0, "uid", "TEXT", null, true, 1)
        _columnsNews["type"] = j_2(0, "type", "TEXT", null, false, 1)
        _columnsNews["firstPublicationDate"] = j_2(0, "firstPublicationDate", "TEXT", null, false, 1)
        _columnsNews["lastPublicationDate"] = j_2(0, "lastPublicationDate", "TEXT", null, false, 1)
        _columnsNews["slugs"] = j_2(0, "slugs", "TEXT", null, false, 1)
        // The CREATE statements declare no foreign keys or indices, so both sets stay empty.
        val _foreignKeysNews: MutableSet<Nothing> = LinkedHashSet()
        val _indicesNews: MutableSet<Nothing> = LinkedHashSet()
        val _infoNews: m_2 = m_2("news", _columnsNews, _foreignKeysNews, _indicesNews)
        // Reads the table as it actually exists on this connection.
        val _existingNews: m_2 = i9.a_2.y(connection, "news")
        // Any difference fails the whole check. For example, a column made nullable in the CREATE
        // text but still expected non-null here fails it.
        if (!_infoNews.equals(_existingNews)) {
            return w_2(false, """
                |news(com.galvimex.dradato.models.prismic.news.News).
                | Expected:
                |""".trimMargin() + _infoNews + """
                |
                | Found:
                |""".trimMargin() + _existingNews, 1)
        }
        val _columnsEvent: MutableMap<String, j_2> = LinkedHashMap()
        _columnsEvent["title"] = j_2(0, "title", "TEXT", null, false, 1)
        _columnsEvent["startTime"] = j_2(0, "startTime", "TEXT", null, false, 1)
        _columnsEvent["endTime"] = j_2(0, "endTime", "TEXT", null, false, 1)
        _columnsEvent["category"] = j_2(0, "category", "TEXT", null, false, 1)
        _columnsEvent["subcategory1"] = j_2(0, "subcategory1", "TEXT", null, false, 1)
        _columnsEvent["subcategory2"] = j_2(0, "subcategory2", "TEXT", null, false, 1)
        _columnsEvent["subcategory3"] = j_2(0, "subcategory3", "TEXT", null, false, 1)
        _columnsEvent["body"] = j_2(0, "body", "TEXT", null, false, 1)
        _columnsEvent["dbId"] = j_2(1, "dbId", "INTEGER", null, true, 1)
        _columnsEvent["visitTime"] = j_2(0, "visitTime", "TEXT", null, false, 1)
        _columnsEvent["isNotificationShowed"] = j_2(0, "isNotificationShowed", "INTEGER", null, true, 1)
        _columnsEvent["id"] = j_2(0, "id", "TEXT", null, false, 1)
        _columnsEvent["type"] = j_2(0, "type", "TEXT", null, false, 1)
        _columnsEvent["uid"] = j_2(0, "uid", "TEXT", null, false, 1)
        _columnsEvent["shortId"] = j_2(0, "shortId", "TEXT", null, false, 1)
        _columnsEvent["place"] = j_2(0, "place", "TEXT", null, false, 1)
        _columnsEvent["url"] = j_2(0, "url", "TEXT", null, false, 1)
        val _foreignKeysEvent: MutableSet<Nothing> = LinkedHashSet()
        val _indicesEvent: MutableSet<Nothing> = LinkedHashSet()
        val _infoEvent: m_2 = m_2("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent)
        val _existingEvent: m_2 = i9.a_2.y(connection, "Event")
        if (!_infoEvent.equals(_existingEvent)) {
            return w_2(false, """
                |Event(com.galvimex.dradato.models.map.Event).
                | Expected:
                |""".trimMargin() + _infoEvent + """
                |
                | Found:
                |""".trimMargin() + _existingEvent, 1)
        }
        val _columnsVouchers: MutableMap<String, j_2> = LinkedHashMap()
        _columnsVouchers["isMasterCard"] = j_2(0, "isMasterCard", "INTEGER", null, true, 1)
        _columnsVouchers["idCommande"] = j_2(0, "idCommande", "TEXT", null, true, 1)
        _columnsVouchers["clientId"] = j_2(0, "clientId", "TEXT", null, true, 1)
        // Here `id`, not a dbId column, carries key position 1, matching PRIMARY KEY(`id`).
        _columnsVouchers["id"] = j_2(1, "id", "TEXT", null, true, 1)
        _columnsVouchers["barCode"] = j_2(0, "barCode", "TEXT", null, true, 1)
        _columnsVouchers["orderProductId"] = j_2(0, "orderProductId", "TEXT", null, true, 1)
        _columnsVouchers["label"] = j_2(0, "label", "TEXT", null, true, 1)
        _columnsVouchers["price"] = j_2(0, "price", "REAL", null, true, 1)
        _columnsVouchers["date"] = j_2(0, "date", "TEXT", null, true, 1)
        _columnsVouchers["recipient"] = j_2(0, "recipient", "TEXT", null, true, 1)
        _columnsVouchers["eTicketIsDownloadable"] = j_2(0, "eTicketIsDownloadable", "INTEGER", null, true, 1)
        _columnsVouchers["categoryLabel"] = j_2(0, "categoryLabel", "TEXT", null, true, 1)
        _columnsVouchers["productTypeCode"] = j_2(0, "productTypeCode", "TEXT", null, true, 1)
        _columnsVouchers["type"] = j_2(0, "type", "TEXT", null, true, 1)
        _columnsVouchers["productsIds"] = j_2(0, "productsIds", "TEXT", null, true, 1)
        val _foreignKeysVouchers: MutableSet<Nothing> = LinkedHashSet()
        val _indicesVouchers: MutableSet<Nothing> = LinkedHashSet()
        val _infoVouchers: m_2 = m_2("Vouchers", _columnsVouchers, _foreignKeysVouchers, _indicesVouchers)
        val _existingVouchers: m_2 = i9.a_2.y(connection, "Vouchers")
        if (!_infoVouchers.equals(_existingVouchers)) {
            return w_2(false, """
                |Vouchers(com.galvimex.dradato.models.tickets.Voucher).
                | Expected:
                |""".trimMargin() + _infoVouchers + """
                |
                | Found:
                |""".trimMargin() + _existingVouchers, 1)
        }
        val _columnsTicketSessionDb: MutableMap<String, j_2> = LinkedHashMap()
        _columnsTicketSessionDb["uniqueId"] = j_2(1, "uniqueId", "INTEGER", null, true, 1)
        _columnsTicketSessionDb["sessionId"] = j_2(0, "sessionId", "TEXT", null, true, 1)
        _columnsTicketSessionDb["dateInMillis"] = j_2(0, "dateInMillis", "INTEGER", null, true, 1)
        // ticketCount and status are nullable, matching their INTEGER columns without NOT NULL,
        // unlike the other integer columns of this table.
        _columnsTicketSessionDb["ticketCount"] = j_2(0, "ticketCount", "INTEGER", null, false, 1)
        _columnsTicketSessionDb["isQuotaExceeded"] = j_2(0, "isQuotaExceeded", "INTEGER", null, true, 1)
        _columnsTicketSessionDb["quotaMessage"] = j_2(0, "quotaMessage", "TEXT", null, false, 1)
        _columnsTicketSessionDb["label"] = j_2(0, "label", "TEXT", null, false, 1)
        _columnsTicketSessionDb["tickets"] = j_2(0, "tickets", "TEXT", null, false, 1)
        _columnsTicketSessionDb["status"] = j_2(0, "status", "INTEGER", null, false, 1)
        _columnsTicketSessionDb["currentTimeCorrection"] = j_2(0, "currentTimeCorrection", "INTEGER", null, true, 1)
        val _foreignKeysTicketSessionDb: MutableSet<Nothing> = LinkedHashSet()
        val _indicesTicketSessionDb: MutableSet<Nothing> = LinkedHashSet()
        val _infoTicketSessionDb: m_2 = m_2("TicketSessionDb", _columnsTicketSessionDb, _foreignKeysTicketSessionDb, _indicesTicketSessionDb)
        val _existingTicketSessionDb: m_2 = i9.a_2.y(connection, "TicketSessionDb")
        if (!_infoTicketSessionDb.equals(_existingTicketSessionDb)) {
            return w_2(false, """
                |TicketSessionDb(com.galvimex.dradato.models.tickets.models.data.db.TicketSessionDb).
                | Expected:
                |""".trimMargin() + _infoTicketSessionDb + """
                |
                | Found:
                |""".trimMargin() + _existingTicketSessionDb, 1)
        }
        val _columnsTicketDatesDb: MutableMap<String, j_2> = LinkedHashMap()
        _columnsTicketDatesDb["id"] = j_2(1, "id", "INTEGER", null, true, 1)
        _columnsTicketDatesDb["date"] = j_2(0, "date", "INTEGER", null, true, 1)
        _columnsTicketDatesDb["status"] = j_2(0, "status", "INTEGER", null, true, 1)
        val _foreignKeysTicketDatesDb: MutableSet<Nothing> = LinkedHashSet()
        val _indicesTicketDatesDb: MutableSet<Nothing> = LinkedHashSet()
        val _infoTicketDatesDb: m_2 = m_2("TicketDatesDb", _columnsTicketDatesDb, _foreignKeysTicketDatesDb, _indicesTicketDatesDb)
        val _existingTicketDatesDb: m_2 = i9.a_2.y(connection, "TicketDatesDb")
        if (!_infoTicketDatesDb.equals(_existingTicketDatesDb)) {
            return w_2(false, """
                |TicketDatesDb(com.galvimex.dradato.models.tickets.models.data.db.TicketDateDb).
                | Expected:
                |""".trimMargin() + _infoTicketDatesDb + """
                |
                | Found:
                |""".trimMargin() + _existingTicketDatesDb, 1)
        }
        val _columnsTicketConfigDb: MutableMap<String, j_2> = LinkedHashMap()
        _columnsTicketConfigDb["id"] = j_2(1, "id", "INTEGER", null, true, 1)
        _columnsTicketConfigDb["config"] = j_2(0, "config", "TEXT", null, true, 1)
        val _foreignKeysTicketConfigDb: MutableSet<Nothing> = LinkedHashSet()
        val _indicesTicketConfigDb: MutableSet<Nothing> = LinkedHashSet()
        val _infoTicketConfigDb: m_2 = m_2("TicketConfigDb", _columnsTicketConfigDb, _foreignKeysTicketConfigDb, _indicesTicketConfigDb)
        val _existingTicketConfigDb: m_2 = i9.a_2.y(connection, "TicketConfigDb")
        if (!_infoTicketConfigDb.equals(_existingTicketConfigDb)) {
            return w_2(false, """
                |TicketConfigDb(com.galvimex.dradato.models.tickets.models.data.db.TicketConfigDb).
                | Expected:
                |""".trimMargin() + _infoTicketConfigDb + """
                |
                | Found:
                |""".trimMargin() + _existingTicketConfigDb, 1)
        }
        // Reached only when all six tables matched.
        return w_2(true, null, 1)
    }
}
