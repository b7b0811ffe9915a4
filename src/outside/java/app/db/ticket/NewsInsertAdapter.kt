package app.db.ticket

import api.model.Article
import c5.c_2
import u4.d0_2

class NewsInsertAdapter(val database : RepositoryHolder)  : d0_2<Article>() {
    /**
     * INSERT OR IGNORE drops a row that conflicts with an existing one instead of failing.
     * nullif(?, 0) stores a dbId of 0 as NULL.
     */
    override fun c(): String = "INSERT OR IGNORE INTO `news` (`dbId`,`data`,`isInStadia`,`id`,`uid`,`type`,`firstPublicationDate`,`lastPublicationDate`,`slugs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

    /**
     * Bind positions 1 to 9 follow the column list in the INSERT. data and slugs are stored as
     * JSON text produced by Gson.
     */
    override fun a(statement: c_2, entity: Article) {
        statement.bindLong(1, entity.dbId)
        val _tmpData = entity.data
        val _tmp = database.converter.gson.toJson(_tmpData)
        if (_tmp == null) {
            statement.e(2)
        } else {
            statement.p(2, _tmp)
        }
        // Stored as 1 or 0, the same values NewsStadiaQuery binds when it filters.
        val _tmp_1 = if (entity.isInStadia) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        val _tmpId = entity.id
        if (_tmpId == null) {
            statement.e(4)
        } else {
            statement.p(4, _tmpId)
        }
        statement.p(5, entity.uid)
        val _tmpType = entity.type
        if (_tmpType == null) {
            statement.e(6)
        } else {
            statement.p(6, _tmpType)
        }
        val _tmpFirstPublicationDate = entity.firstPublicationDate
        if (_tmpFirstPublicationDate == null) {
            statement.e(7)
        } else {
            statement.p(7, _tmpFirstPublicationDate)
        }
        val _tmpLastPublicationDate = entity.lastPublicationDate
        if (_tmpLastPublicationDate == null) {
            statement.e(8)
        } else {
            statement.p(8, _tmpLastPublicationDate)
        }
        val _tmpSlugs = entity.slugs
        val _tmp_2 = database.converter.gson.toJson(_tmpSlugs)
        if (_tmp_2 == null) {
            statement.e(9)
        } else {
            statement.p(9, _tmp_2)
        }
    }
}
