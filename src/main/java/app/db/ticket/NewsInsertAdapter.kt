/*
 * Binds a News entity's fields to the nine placeholders of an insert into the news table. data and
 * slugs are turned into JSON text through the holder's gson, and each nullable value becomes SQL
 * NULL.
 */
package app.db.ticket

import com.galvimex.dradato.models.prismic.news.News
import androidx.sqlite.SQLiteStatement
import androidx.room.EntityInsertAdapter

class NewsInsertAdapter(val database : RepositoryHolder)  : EntityInsertAdapter<News>() {
    /**
     * INSERT OR IGNORE skips a row that breaks a constraint instead of failing. nullif stores a
     * dbId of 0 as NULL rather than as 0.
     */
    override fun createQuery(): String = "INSERT OR IGNORE INTO `news` (`dbId`,`data`,`isInStadia`,`id`,`uid`,`type`,`firstPublicationDate`,`lastPublicationDate`,`slugs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: News) {
        // Placeholder indexes start at 1 and follow the column list in createQuery, so reordering
        // one means reordering the other.
        statement.bindLong(1, entity.dbId.toLong())
        val _tmpData = entity.data
        val _tmp = database.cache.gson.toJson(_tmpData)
        if (_tmp == null) {
            statement.bindNull(2)
        } else {
            statement.bindText(2, _tmp)
        }
        // The Boolean is stored as 1 or 0.
        val _tmp_1 = if (entity.isInStadia) 1 else 0
        statement.bindLong(3, _tmp_1.toLong())
        val _tmpId = entity.id
        if (_tmpId == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpId)
        }
        // uid is bound with no null check.
        statement.bindText(5, entity.uid)
        val _tmpType = entity.type
        if (_tmpType == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpType)
        }
        val _tmpFirstPublicationDate = entity.firstPublicationDate
        if (_tmpFirstPublicationDate == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpFirstPublicationDate)
        }
        val _tmpLastPublicationDate = entity.lastPublicationDate
        if (_tmpLastPublicationDate == null) {
            statement.bindNull(8)
        } else {
            statement.bindText(8, _tmpLastPublicationDate)
        }
        val _tmpSlugs = entity.slugs
        val _tmp_2 = database.cache.gson.toJson(_tmpSlugs)
        if (_tmp_2 == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmp_2)
        }
    }
}
