package app.db.ticket

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.model.voucher.Voucher

/** Writes vouchers into the `vouchers` table that [DaoHolder] reads, replacing a voucher of the same id. */
class VoucherInsertAdapter(val dao: DaoHolder) : EntityInsertAdapter<Voucher>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `vouchers` (`isMasterCard`,`idCommande`,`clientId`,`id`,`barCode`,`orderProductId`,`label`,`price`,`date`,`recipient`,`eTicketIsDownloadable`,`categoryLabel`,`productTypeCode`,`type`,`productsIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: Voucher) {
        statement.bindLong(1, if (entity.isMasterCard) 1L else 0L)
        statement.bindText(2, entity.idCommande)
        statement.bindText(3, entity.clientId)
        statement.bindText(4, entity.id)
        statement.bindText(5, entity.barCode)
        statement.bindText(6, entity.orderProductId)
        statement.bindText(7, entity.label)
        statement.bindDouble(8, entity.price.toDouble())
        statement.bindText(9, entity.date)
        statement.bindText(10, entity.recipient)
        statement.bindLong(11, if (entity.eTicketIsDownloadable) 1L else 0L)
        statement.bindText(12, entity.categoryLabel)
        statement.bindText(13, entity.productTypeCode)
        statement.bindText(14, entity.type)
        statement.bindText(15, dao.cache.gson.toJson(entity.productsIds))
    }

    /** The vouchers come untyped from the dispatcher; each must be a [Voucher]. */
    fun insert(connection: SQLiteConnection, items: List<*>) = super.insert(connection, items.map { it as Voucher? })
}
