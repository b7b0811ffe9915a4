/*
 * Room DAO for news items linked through corner rows to stands, filtered by the is_in_stadia flag,
 * with duplicates merged per uid and calendar day and the newest first.
 */
package com.galvimex.dradato.models.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvimex.dradato.models.prismic.news.News

@Dao
interface NewsDao {

    /**
     * The inner joins drop news with no corner or no matching stand; LiveData runs the query again
     * when the tables change.
     */
    @Query("Select distinct(news.uid), pictures, title_top, title, chapo, linkid from news inner join corner on corner.news_uid = news.uid " +
            "inner join stand on stand.uid = corner.corner_uid " +
            "where is_in_stadia = :isInStadia group by news.uid, date(date) order by news.date DESC")
    fun getNewsByPlace(isInStadia: Boolean): LiveData<List<News>>

    /**
     * Returns null when no row has that uid.
     */
    @Query("Select * from news where news.uid = :id")
    fun getNewsByUID(id: String): News?

    @Query("Select distinct(linkid) from news inner join corner on corner.news_uid = news.uid " +
            "inner join stand on stand.uid = corner.corner_uid " +
            "where is_in_stadia = :isInStadia group by news.uid, date(date) order by news.date DESC")
    fun getNewsUIds(isInStadia: Boolean): LiveData<List<String>>

    /**
     * REPLACE overwrites rows that share a primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg news: News)

    /**
     * Removes news whose isInStadiaBroadcast equals the flag or is null, plus any news that cannot
     * be reached through a corner to a stand.
     */
    @Query("DELETE FROM news where isInStadiaBroadcast = :isInStadia or isInStadiaBroadcast is null or news.uid not in (SELECT DISTINCT(news.uid) FROM news " +
            "inner join corner on corner.news_uid = news.uid " +
            "inner join stand on stand.uid = corner.corner_uid " +
            "where corner.corner_uid is not null or corner.field_name = 'field_news_top' group by news.uid, date(date) order by news.date DESC)")
    fun deleteAll(isInStadia: Boolean)

    @Query("Select * from news group by news.uid, date(date) order by news.date DESC")
    fun getAllNews(): List<News>

    @Delete
    fun delete(news: News)
}
