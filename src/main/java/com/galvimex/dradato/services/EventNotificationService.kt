/*
 * Runs as a background job that loads every stored event whose isNotificationShowed column is 0
 * and posts a notification for each one. It builds a Room query by hand and maps each cursor row
 * to an Event. Each row's optional point-of-interest columns and URL column become nested objects
 * only when they hold data. The cursor is closed and the query released before any notification is
 * shown, and each event is handed to EventNotifier together with its dbId.
 */
package com.galvimex.dradato.services

import android.content.Intent
import androidx.room.RoomSQLiteQuery
import cursors.CursorHelper
import androidx.room.util.query
import database.EventDaoImpl
import com.bumptech.glide.AppHelpers
import app.model4.StoryItem as Event
import events.EventUrl
import notifications.EventNotifier
import androidx.core.app.JobIntentService

class EventNotificationService : JobIntentService() {
    /**
     * JobIntentService calls this on its worker thread, so the blocking database read below does
     * not run on the main thread.
     */
    override fun onHandleWork(intent: Intent) {
        // The cast gives access to the DAO's database field and throws ClassCastException if the
        // DAO is some other implementation.
        val eventDao = AppHelpers.db.eventDao() as EventDaoImpl
        // The query comes from Room's pool with one argument slot; it must be handed back with
        // release(), which the finally block does.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM event WHERE isNotificationShowed = ?", 1)
        // Binds 0 to the single placeholder, so only rows with isNotificationShowed = 0 come back.
        query.bindLong(1, 0)
        val database = eventDao.database
        // Room throws here if the current thread is inside a suspending transaction, before any
        // query runs.
        database.assertNotSuspendingTransaction()
        // The false argument asks Room not to copy the cursor into memory first, and the null
        // argument means no cancellation signal.
        val cursor = query(database, query, false, null)
        val list = try {
            // All column indexes are looked up once before the loop; if any column is missing this
            // throws, and the finally block still closes the cursor.
            val titleIndex = CursorHelper.getColumnIndexOrThrow(cursor, "title")
            val startTimeIndex = CursorHelper.getColumnIndexOrThrow(cursor, "startTime")
            val endTimeIndex = CursorHelper.getColumnIndexOrThrow(cursor, "endTime")
            val categoryIndex = CursorHelper.getColumnIndexOrThrow(cursor, "category")
            val subcategory1Index = CursorHelper.getColumnIndexOrThrow(cursor, "subcategory1")
            val subcategory2Index = CursorHelper.getColumnIndexOrThrow(cursor, "subcategory2")
            val subcategory3Index = CursorHelper.getColumnIndexOrThrow(cursor, "subcategory3")
            val bodyIndex = CursorHelper.getColumnIndexOrThrow(cursor, "body")
            val dbIdIndex = CursorHelper.getColumnIndexOrThrow(cursor, "dbId")
            val visitTimeIndex = CursorHelper.getColumnIndexOrThrow(cursor, "visitTime")
            val notificationShowedIndex = CursorHelper.getColumnIndexOrThrow(cursor, "isNotificationShowed")
            val idIndex = CursorHelper.getColumnIndexOrThrow(cursor, "id")
            val typeIndex = CursorHelper.getColumnIndexOrThrow(cursor, "type")
            val uidIndex = CursorHelper.getColumnIndexOrThrow(cursor, "uid")
            val shortIdIndex = CursorHelper.getColumnIndexOrThrow(cursor, "shortId")
            val placeIndex = CursorHelper.getColumnIndexOrThrow(cursor, "place")
            val urlIndex = CursorHelper.getColumnIndexOrThrow(cursor, "url")
            // Sized to the row count so the list does not grow while rows are added.
            val events = ArrayList<Event>(cursor.count)
            while (cursor.moveToNext()) {
                val title = if (cursor.isNull(titleIndex)) null else cursor.getString(titleIndex)
                val startTime = if (cursor.isNull(startTimeIndex)) null else cursor.getString(startTimeIndex)
                val endTime = if (cursor.isNull(endTimeIndex)) null else cursor.getString(endTimeIndex)
                val category = if (cursor.isNull(categoryIndex)) null else cursor.getString(categoryIndex)
                val subcategory1 = if (cursor.isNull(subcategory1Index)) null else cursor.getString(subcategory1Index)
                val subcategory2 = if (cursor.isNull(subcategory2Index)) null else cursor.getString(subcategory2Index)
                val subcategory3 = if (cursor.isNull(subcategory3Index)) null else cursor.getString(subcategory3Index)
                val body = if (cursor.isNull(bodyIndex)) null else cursor.getString(bodyIndex)
                // dbId is read with no null check and later becomes the second argument to
                // showNotification.
                val dbId = cursor.getLong(dbIdIndex)
                val visitTime = if (cursor.isNull(visitTimeIndex)) null else cursor.getString(visitTimeIndex)
                // The flag is stored as an integer: 0 becomes false and any other value becomes
                // true.
                val isNotificationShowed = cursor.getInt(notificationShowedIndex) != 0
                // The embedded reference is absent when all of its columns are null
                val reference = if (cursor.isNull(idIndex) && cursor.isNull(typeIndex) &&
                    (cursor.isNull(uidIndex) && (cursor.isNull(shortIdIndex) && cursor.isNull(placeIndex)))
                ) {
                    null
                } else {
                    // Otherwise each of the five fields is copied on its own, so a row with only
                    // place set yields PointOfInterest(null, null, null, null, place).
                    val id = if (cursor.isNull(idIndex)) null else cursor.getString(idIndex)
                    val type = if (cursor.isNull(typeIndex)) null else cursor.getString(typeIndex)
                    val uid = if (cursor.isNull(uidIndex)) null else cursor.getString(uidIndex)
                    val shortId = if (cursor.isNull(shortIdIndex)) null else cursor.getString(shortIdIndex)
                    val place = if (cursor.isNull(placeIndex)) null else cursor.getString(placeIndex)
                    Event.PointOfInterest(id, type, uid, shortId, place)
                }
                // The URL is wrapped in an EventUrl only when the url column is non-null; a null
                // column leaves eventUrl null.
                val eventUrl = if (!cursor.isNull(urlIndex)) {
                    val url = if (cursor.isNull(urlIndex)) {
                        null
                    } else {
                        cursor.getString(urlIndex)
                    }
                    EventUrl(url)
                } else {
                    null
                }
                // In the constructor, reference comes between subcategory3 and body, and eventUrl
                // comes right after body.
                events.add(
                    Event(
                        title, startTime, endTime, category, subcategory1, subcategory2, subcategory3,
                        reference, body, eventUrl, dbId, visitTime, isNotificationShowed
                    )
                )
            }
            // The try expression evaluates to the filled list, which becomes list.
            events
        } finally {
            // This runs on success and on any exception, so the cursor never stays open and the
            // pooled query always goes back.
            cursor.close()
            query.release()
        }
        // Notifications are posted only after the cursor is closed, and each event gets a fresh
        // EventNotifier.
        list.forEach { EventNotifier(this).showNotification(it, it.dbId) }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
