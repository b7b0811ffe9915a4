/*
 * Gives Room the ten-table schema in three matching lists. createAllTables builds each table and
 * stamps room_master_table with the identity hash. dropAllTables removes the same ten tables.
 * onValidateSchema compares an expected TableInfo for each table with what TableInfo.read finds on
 * the connection and stops at the first mismatch. Six tables are checked from explicit column
 * maps, and four from compact column strings in LEGACY_TABLES through validateLegacy. A table
 * added to one list but not the others is either never dropped or never checked.
 */
package app.db.ticket

import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.galvimex.dradato.models.db.AppDatabase_Impl
import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Creates, drops and validates the tables of [AppDatabase_Impl].
 */
class TicketDbOpenDelegate(val database: AppDatabase_Impl) : RoomOpenDelegate(44, "5e0284498fc6885f38f6fe8536ad9fa3", "9e43360b732c3b4013c6d11d108498df") {
    /**
     * Creates the data tables and the identity record. IF NOT EXISTS lets this run on a
     * database where some tables already exist without failing or touching their rows.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // No table declares REFERENCES, so creation order carries no dependency, and every
        // foreign-key set in onValidateSchema is empty to match.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `news` (`dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT, `isInStadia` INTEGER NOT NULL, `id` TEXT, `uid` TEXT NOT NULL, `type` TEXT, `firstPublicationDate` TEXT, `lastPublicationDate` TEXT, `slugs` TEXT)")
        // The image's alt, copyright and size are the older version's columns: its agenda DAO (models/db/EventDao_Impl)
        // keeps my agenda's events with them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Event` (`title` TEXT, `startTime` TEXT, `endTime` TEXT, `category` TEXT, `subcategory1` TEXT, `subcategory2` TEXT, `subcategory3` TEXT, `body` TEXT, `dbId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitTime` TEXT, `isNotificationShowed` INTEGER NOT NULL, `id` TEXT, `type` TEXT, `uid` TEXT, `shortId` TEXT, `place` TEXT, `alt` TEXT, `copyright` TEXT, `url` TEXT, `width` INTEGER, `height` INTEGER)")
        // Vouchers and Tickets key their rows by a TEXT id supplied with each row, unlike news,
        // Event, TicketSessionDb, TicketDatesDb and corner, whose INTEGER AUTOINCREMENT key SQLite
        // assigns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Vouchers` (`isMasterCard` INTEGER NOT NULL, `idCommande` TEXT NOT NULL, `clientId` TEXT NOT NULL, `id` TEXT NOT NULL, `barCode` TEXT NOT NULL, `orderProductId` TEXT NOT NULL, `label` TEXT NOT NULL, `price` REAL NOT NULL, `date` TEXT NOT NULL, `recipient` TEXT NOT NULL, `eTicketIsDownloadable` INTEGER NOT NULL, `categoryLabel` TEXT NOT NULL, `productTypeCode` TEXT NOT NULL, `type` TEXT NOT NULL, `productsIds` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // dateInMillis has no index, so the per-date DELETE run by TicketSessionCleanup has to
        // scan the whole table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TicketSessionDb` (`uniqueId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `dateInMillis` INTEGER NOT NULL, `ticketCount` INTEGER, `isQuotaExceeded` INTEGER NOT NULL, `quotaMessage` TEXT, `label` TEXT, `tickets` TEXT, `status` INTEGER, `currentTimeCorrection` INTEGER NOT NULL)")
        // Each row gets a fresh id, and nothing makes date unique, so the same date value can be
        // stored more than once.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TicketDatesDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `status` INTEGER NOT NULL)")
        // id is a plain INTEGER primary key without AUTOINCREMENT, so the INSERT OR REPLACE in
        // TicketConfigWriter overwrites the row with that id in place.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `TicketConfigDb` (`id` INTEGER NOT NULL, `config` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // The older version's tables: its ticket DAO (TicketDao_Impl) writes and reads `Tickets`, its
        // menu DAO writes `menu` and joins it through `corner` to `stand`.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Tickets` (`idCommande` TEXT NOT NULL, `clientId` TEXT NOT NULL, `format` INTEGER NOT NULL, `venueId` INTEGER NOT NULL, `id` TEXT NOT NULL, `barCode` TEXT NOT NULL, `label` TEXT NOT NULL, `type` TEXT NOT NULL, `categoryLabel` TEXT NOT NULL, `date` TEXT NOT NULL, `lastMTicketVersion` TEXT NOT NULL, `isFreeSeating` INTEGER NOT NULL, `status` TEXT NOT NULL, `price` REAL NOT NULL, `stand` TEXT NOT NULL, `zone` TEXT, `access` TEXT, `stairs` TEXT, `row` TEXT, `seatNumber` TEXT, `spectator` TEXT, `isBuyer` INTEGER NOT NULL, `isRecipient` INTEGER NOT NULL, `eTicketIsDownloadable` INTEGER NOT NULL, `forwardingIsAuthorized` INTEGER NOT NULL, `contingents` TEXT NOT NULL, `contingentId` TEXT NOT NULL, `contingentLabel` TEXT NOT NULL, `gates` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // menu.menuid and corner.menuid are plain TEXT columns with no foreign key, so SQLite does
        // not enforce links between menu, corner and stand.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `menu` (`uid` TEXT NOT NULL, `title` TEXT, `lang` TEXT, `menuid` TEXT NOT NULL, `date` TEXT, PRIMARY KEY(`uid`))")
        // The LEGACY_TABLES spec for corner records only id:INTEGER!*, that is type, NOT NULL and
        // key position; AUTOINCREMENT is not part of what validateLegacy compares.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `corner` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `corner_uid` TEXT, `menuid` TEXT, `news_uid` TEXT, `field_name` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `stand` (`uid` TEXT NOT NULL, `cybelioPoiId` TEXT, PRIMARY KEY(`uid`))")
        // The identity table is created last and is never dropped by dropAllTables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id makes repeated runs replace this one row instead of adding rows. The hash
        // written here is the same string as the constructor's first hash, so the two must be
        // changed together.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5e0284498fc6885f38f6fe8536ad9fa3')")
    }

    /**
     * Drops only the data tables; room_master_table and its hash row are left in place. IF
     * EXISTS makes dropping a missing table a no-op.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        // Drop order does not matter because no table references another. Each DROP here pairs
        // with one CREATE in createAllTables and one check in onValidateSchema.
        connection.execSQL("DROP TABLE IF EXISTS `news`")
        connection.execSQL("DROP TABLE IF EXISTS `Event`")
        connection.execSQL("DROP TABLE IF EXISTS `Vouchers`")
        connection.execSQL("DROP TABLE IF EXISTS `TicketSessionDb`")
        connection.execSQL("DROP TABLE IF EXISTS `TicketDatesDb`")
        connection.execSQL("DROP TABLE IF EXISTS `TicketConfigDb`")
        connection.execSQL("DROP TABLE IF EXISTS `Tickets`")
        connection.execSQL("DROP TABLE IF EXISTS `menu`")
        connection.execSQL("DROP TABLE IF EXISTS `corner`")
        connection.execSQL("DROP TABLE IF EXISTS `stand`")
    }

    /**
     * Nothing extra runs after the tables are first created.
     */
    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open and passes the open connection to the database's invalidation tracker
        // setup.
        database.initInvalidationTracker(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before migration steps. createAllTables makes no FTS tables, so the call only has
        // triggers to remove if some exist on disk.
        dropFtsSyncTriggers(connection)
    }

    /**
     * Returns a failed result for the first table whose expected TableInfo differs from the one
     * read on the connection, with both printed in the message. A valid result comes back only
     * when all ten tables match.
     */
    override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsNews: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The arguments are name, declared type, NOT NULL flag, the 1-based primary-key position
        // (0 when the column is not in the key) and the default value; dbId is the only key
        // column.
        _columnsNews["dbId"] = TableInfo.Column("dbId", "INTEGER", true, 1, null, 1)
        _columnsNews["data"] = TableInfo.Column("data", "TEXT", false, 0, null, 1)
        _columnsNews["isInStadia"] = TableInfo.Column("isInStadia", "INTEGER", true, 0, null, 1)
        _columnsNews["id"] = TableInfo.Column("id", "TEXT", false, 0, null, 1)
        _columnsNews["uid"] = TableInfo.Column("uid", "TEXT", true, 0, null, 1)
        _columnsNews["type"] = TableInfo.Column("type", "TEXT", false, 0, null, 1)
        _columnsNews["firstPublicationDate"] = TableInfo.Column("firstPublicationDate", "TEXT", false, 0, null, 1)
        _columnsNews["lastPublicationDate"] = TableInfo.Column("lastPublicationDate", "TEXT", false, 0, null, 1)
        _columnsNews["slugs"] = TableInfo.Column("slugs", "TEXT", false, 0, null, 1)
        // Both sets are empty because the CREATE text for news declares no foreign keys and no
        // indices.
        val _foreignKeysNews: MutableSet<Nothing> = LinkedHashSet()
        val _indicesNews: MutableSet<Nothing> = LinkedHashSet()
        val _infoNews: TableInfo = TableInfo("news", _columnsNews, _foreignKeysNews, _indicesNews)
        // Reads the table as it exists on the connection. A column whose type, nullability or key
        // position is changed here but not in the CREATE text, or the reverse, fails this check.
        val _existingNews: TableInfo = TableInfo.read(connection, "news")
        if (!_infoNews.equals(_existingNews)) {
            // trimMargin strips everything through each leading bar. The message reads as the
            // table name with the model class in parentheses, then Expected: and the built
            // TableInfo, a blank line, then Found: and what was read.
            return RoomOpenDelegate.ValidationResult(false, """
                |news(com.galvimex.dradato.models.prismic.news.News).
                | Expected:
                |""".trimMargin() + _infoNews + """
                |
                | Found:
                |""".trimMargin() + _existingNews)
        }
        // Besides the key dbId, only isNotificationShowed is NOT NULL. width and height are
        // nullable INTEGER, matching the CREATE text.
        val _columnsEvent: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsEvent["title"] = TableInfo.Column("title", "TEXT", false, 0, null, 1)
        _columnsEvent["startTime"] = TableInfo.Column("startTime", "TEXT", false, 0, null, 1)
        _columnsEvent["endTime"] = TableInfo.Column("endTime", "TEXT", false, 0, null, 1)
        _columnsEvent["category"] = TableInfo.Column("category", "TEXT", false, 0, null, 1)
        _columnsEvent["subcategory1"] = TableInfo.Column("subcategory1", "TEXT", false, 0, null, 1)
        _columnsEvent["subcategory2"] = TableInfo.Column("subcategory2", "TEXT", false, 0, null, 1)
        _columnsEvent["subcategory3"] = TableInfo.Column("subcategory3", "TEXT", false, 0, null, 1)
        _columnsEvent["body"] = TableInfo.Column("body", "TEXT", false, 0, null, 1)
        _columnsEvent["dbId"] = TableInfo.Column("dbId", "INTEGER", true, 1, null, 1)
        _columnsEvent["visitTime"] = TableInfo.Column("visitTime", "TEXT", false, 0, null, 1)
        _columnsEvent["isNotificationShowed"] = TableInfo.Column("isNotificationShowed", "INTEGER", true, 0, null, 1)
        _columnsEvent["id"] = TableInfo.Column("id", "TEXT", false, 0, null, 1)
        _columnsEvent["type"] = TableInfo.Column("type", "TEXT", false, 0, null, 1)
        _columnsEvent["uid"] = TableInfo.Column("uid", "TEXT", false, 0, null, 1)
        _columnsEvent["shortId"] = TableInfo.Column("shortId", "TEXT", false, 0, null, 1)
        _columnsEvent["place"] = TableInfo.Column("place", "TEXT", false, 0, null, 1)
        _columnsEvent["alt"] = TableInfo.Column("alt", "TEXT", false, 0, null, 1)
        _columnsEvent["copyright"] = TableInfo.Column("copyright", "TEXT", false, 0, null, 1)
        _columnsEvent["url"] = TableInfo.Column("url", "TEXT", false, 0, null, 1)
        _columnsEvent["width"] = TableInfo.Column("width", "INTEGER", false, 0, null, 1)
        _columnsEvent["height"] = TableInfo.Column("height", "INTEGER", false, 0, null, 1)
        val _foreignKeysEvent: MutableSet<Nothing> = LinkedHashSet()
        val _indicesEvent: MutableSet<Nothing> = LinkedHashSet()
        val _infoEvent: TableInfo = TableInfo("Event", _columnsEvent, _foreignKeysEvent, _indicesEvent)
        val _existingEvent: TableInfo = TableInfo.read(connection, "Event")
        if (!_infoEvent.equals(_existingEvent)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |Event(com.galvimex.dradato.models.map.Event).
                | Expected:
                |""".trimMargin() + _infoEvent + """
                |
                | Found:
                |""".trimMargin() + _existingEvent)
        }
        // Every Vouchers column is NOT NULL, price is REAL, and the TEXT id is the only key
        // column.
        val _columnsVouchers: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsVouchers["isMasterCard"] = TableInfo.Column("isMasterCard", "INTEGER", true, 0, null, 1)
        _columnsVouchers["idCommande"] = TableInfo.Column("idCommande", "TEXT", true, 0, null, 1)
        _columnsVouchers["clientId"] = TableInfo.Column("clientId", "TEXT", true, 0, null, 1)
        _columnsVouchers["id"] = TableInfo.Column("id", "TEXT", true, 1, null, 1)
        _columnsVouchers["barCode"] = TableInfo.Column("barCode", "TEXT", true, 0, null, 1)
        _columnsVouchers["orderProductId"] = TableInfo.Column("orderProductId", "TEXT", true, 0, null, 1)
        _columnsVouchers["label"] = TableInfo.Column("label", "TEXT", true, 0, null, 1)
        _columnsVouchers["price"] = TableInfo.Column("price", "REAL", true, 0, null, 1)
        _columnsVouchers["date"] = TableInfo.Column("date", "TEXT", true, 0, null, 1)
        _columnsVouchers["recipient"] = TableInfo.Column("recipient", "TEXT", true, 0, null, 1)
        _columnsVouchers["eTicketIsDownloadable"] = TableInfo.Column("eTicketIsDownloadable", "INTEGER", true, 0, null, 1)
        _columnsVouchers["categoryLabel"] = TableInfo.Column("categoryLabel", "TEXT", true, 0, null, 1)
        _columnsVouchers["productTypeCode"] = TableInfo.Column("productTypeCode", "TEXT", true, 0, null, 1)
        _columnsVouchers["type"] = TableInfo.Column("type", "TEXT", true, 0, null, 1)
        _columnsVouchers["productsIds"] = TableInfo.Column("productsIds", "TEXT", true, 0, null, 1)
        val _foreignKeysVouchers: MutableSet<Nothing> = LinkedHashSet()
        val _indicesVouchers: MutableSet<Nothing> = LinkedHashSet()
        val _infoVouchers: TableInfo = TableInfo("Vouchers", _columnsVouchers, _foreignKeysVouchers, _indicesVouchers)
        val _existingVouchers: TableInfo = TableInfo.read(connection, "Vouchers")
        if (!_infoVouchers.equals(_existingVouchers)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |Vouchers(com.galvimex.dradato.models.tickets.Voucher).
                | Expected:
                |""".trimMargin() + _infoVouchers + """
                |
                | Found:
                |""".trimMargin() + _existingVouchers)
        }
        // uniqueId is the key. sessionId, dateInMillis, isQuotaExceeded and currentTimeCorrection
        // are NOT NULL, while ticketCount and status are nullable INTEGER.
        val _columnsTicketSessionDb: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTicketSessionDb["uniqueId"] = TableInfo.Column("uniqueId", "INTEGER", true, 1, null, 1)
        _columnsTicketSessionDb["sessionId"] = TableInfo.Column("sessionId", "TEXT", true, 0, null, 1)
        _columnsTicketSessionDb["dateInMillis"] = TableInfo.Column("dateInMillis", "INTEGER", true, 0, null, 1)
        _columnsTicketSessionDb["ticketCount"] = TableInfo.Column("ticketCount", "INTEGER", false, 0, null, 1)
        _columnsTicketSessionDb["isQuotaExceeded"] = TableInfo.Column("isQuotaExceeded", "INTEGER", true, 0, null, 1)
        _columnsTicketSessionDb["quotaMessage"] = TableInfo.Column("quotaMessage", "TEXT", false, 0, null, 1)
        _columnsTicketSessionDb["label"] = TableInfo.Column("label", "TEXT", false, 0, null, 1)
        _columnsTicketSessionDb["tickets"] = TableInfo.Column("tickets", "TEXT", false, 0, null, 1)
        _columnsTicketSessionDb["status"] = TableInfo.Column("status", "INTEGER", false, 0, null, 1)
        _columnsTicketSessionDb["currentTimeCorrection"] = TableInfo.Column("currentTimeCorrection", "INTEGER", true, 0, null, 1)
        val _foreignKeysTicketSessionDb: MutableSet<Nothing> = LinkedHashSet()
        val _indicesTicketSessionDb: MutableSet<Nothing> = LinkedHashSet()
        val _infoTicketSessionDb: TableInfo = TableInfo("TicketSessionDb", _columnsTicketSessionDb, _foreignKeysTicketSessionDb, _indicesTicketSessionDb)
        val _existingTicketSessionDb: TableInfo = TableInfo.read(connection, "TicketSessionDb")
        if (!_infoTicketSessionDb.equals(_existingTicketSessionDb)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |TicketSessionDb(com.galvimex.dradato.models.tickets.models.data.db.TicketSessionDb).
                | Expected:
                |""".trimMargin() + _infoTicketSessionDb + """
                |
                | Found:
                |""".trimMargin() + _existingTicketSessionDb)
        }
        // All three columns are NOT NULL INTEGER, with id as the key. The class name in the
        // failure message differs from the table name; only the table name is passed to
        // TableInfo.read.
        val _columnsTicketDatesDb: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTicketDatesDb["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        _columnsTicketDatesDb["date"] = TableInfo.Column("date", "INTEGER", true, 0, null, 1)
        _columnsTicketDatesDb["status"] = TableInfo.Column("status", "INTEGER", true, 0, null, 1)
        val _foreignKeysTicketDatesDb: MutableSet<Nothing> = LinkedHashSet()
        val _indicesTicketDatesDb: MutableSet<Nothing> = LinkedHashSet()
        val _infoTicketDatesDb: TableInfo = TableInfo("TicketDatesDb", _columnsTicketDatesDb, _foreignKeysTicketDatesDb, _indicesTicketDatesDb)
        val _existingTicketDatesDb: TableInfo = TableInfo.read(connection, "TicketDatesDb")
        if (!_infoTicketDatesDb.equals(_existingTicketDatesDb)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |TicketDatesDb(com.galvimex.dradato.models.tickets.models.data.db.TicketDateDb).
                | Expected:
                |""".trimMargin() + _infoTicketDatesDb + """
                |
                | Found:
                |""".trimMargin() + _existingTicketDatesDb)
        }
        // Both columns are NOT NULL, and id is the only key column.
        val _columnsTicketConfigDb: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTicketConfigDb["id"] = TableInfo.Column("id", "INTEGER", true, 1, null, 1)
        _columnsTicketConfigDb["config"] = TableInfo.Column("config", "TEXT", true, 0, null, 1)
        val _foreignKeysTicketConfigDb: MutableSet<Nothing> = LinkedHashSet()
        val _indicesTicketConfigDb: MutableSet<Nothing> = LinkedHashSet()
        val _infoTicketConfigDb: TableInfo = TableInfo("TicketConfigDb", _columnsTicketConfigDb, _foreignKeysTicketConfigDb, _indicesTicketConfigDb)
        val _existingTicketConfigDb: TableInfo = TableInfo.read(connection, "TicketConfigDb")
        if (!_infoTicketConfigDb.equals(_existingTicketConfigDb)) {
            return RoomOpenDelegate.ValidationResult(false, """
                |TicketConfigDb(com.galvimex.dradato.models.tickets.models.data.db.TicketConfigDb).
                | Expected:
                |""".trimMargin() + _infoTicketConfigDb + """
                |
                | Found:
                |""".trimMargin() + _existingTicketConfigDb)
        }
        // firstNotNullOfOrNull walks LEGACY_TABLES in order and stops at the first table that
        // validateLegacy reports as mismatched. When all four return null, the schema is valid.
        return LEGACY_TABLES.firstNotNullOfOrNull { (table, columns) -> validateLegacy(connection, table, columns) }
            ?: RoomOpenDelegate.ValidationResult(true, null)
    }

    /** Checks one table of the older version against its CREATE text; null when it matches. */
    private fun validateLegacy(connection: SQLiteConnection, table: String, columns: String): RoomOpenDelegate.ValidationResult? {
        // Each column is name:TYPE, then ! when NOT NULL and * when it is the primary key.
        val expected = TableInfo(table, columns.split(' ').associate { spec ->
            val name = spec.substringBefore(':')
            // For id:TEXT!* this gives name id, type TEXT, NOT NULL true and key position 1. For
            // zone:TEXT it gives zone, TEXT, false and 0. Only position 1 can be expressed, so
            // this format cannot describe a key spread over several columns.
            name to TableInfo.Column(name, spec.substringAfter(':').trimEnd('!', '*'), '!' in spec, if ('*' in spec) 1 else 0, null, 1)
        }, emptySet(), emptySet())
        // The expected side has no foreign keys or indices, matching the CREATE text of these four
        // tables.
        val existing = TableInfo.read(connection, table)
        // A match yields null so the caller moves on to the next table. A mismatch names only the
        // table, not a model class, unlike the six messages above.
        return if (expected == existing) null else RoomOpenDelegate.ValidationResult(false, "$table.\n Expected:\n$expected\n Found:\n$existing")
    }

    private companion object {
        /**
         * Each pair is a table name and its column specs separated by single spaces. A double
         * space would yield an empty spec and an extra nameless column. Each spec must agree with
         * the CREATE text for that table in name, type, NOT NULL and key position, or that table
         * fails validation.
         */
        val LEGACY_TABLES = listOf(
            "Tickets" to "idCommande:TEXT! clientId:TEXT! format:INTEGER! venueId:INTEGER! id:TEXT!* barCode:TEXT! label:TEXT! type:TEXT! categoryLabel:TEXT! date:TEXT! lastMTicketVersion:TEXT! isFreeSeating:INTEGER! status:TEXT! price:REAL! stand:TEXT! zone:TEXT access:TEXT stairs:TEXT row:TEXT seatNumber:TEXT spectator:TEXT isBuyer:INTEGER! isRecipient:INTEGER! eTicketIsDownloadable:INTEGER! forwardingIsAuthorized:INTEGER! contingents:TEXT! contingentId:TEXT! contingentLabel:TEXT! gates:TEXT!",
            "menu" to "uid:TEXT!* title:TEXT lang:TEXT menuid:TEXT! date:TEXT",
            "corner" to "id:INTEGER!* corner_uid:TEXT menuid:TEXT news_uid:TEXT field_name:TEXT",
            "stand" to "uid:TEXT!* cybelioPoiId:TEXT",
        )
    }
}
