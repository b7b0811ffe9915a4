/*
 * Room DAO for the rg_event table, with reads, notification-flag updates and row-level writes.
 */
package com.galvimex.dradato.models.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import com.galvimex.dradato.models.map.Event

import io.reactivex.Flowable

@Dao
interface EventDao {
    /**
     * The parameter is non-null, so the IS NULL branch never matches; the default false returns
     * only events that have not been notified yet.
     */
    @Query("SELECT * FROM rg_event WHERE (:isNotificationShowed IS NULL OR notificationShowed = :isNotificationShowed)")
    fun getEvents(isNotificationShowed: Boolean = false): List<Event>

    @get:Query("SELECT * FROM rg_event")
    val allEvent: List<Event>

    /**
     * Room emits the full list again each time rg_event changes.
     */
    @get:Query("SELECT * FROM rg_event")
    val allEventObserver: Flowable<List<Event>>

    @Query("DELETE FROM rg_event")
    fun deleteAll()

    @Query("UPDATE rg_event SET notificationShowed = :isNotificationShowed WHERE id = :id")
    fun markEvent(isNotificationShowed: Boolean = true, id: Long)

    /**
     * Returns the id of the new row.
     */
    @Insert
    fun insert(event: Event): Long

    @Update
    fun update(event: Event)

    @Delete
    fun delete(event: Event)

    @Delete
    fun delete(events: List<Event>)
}
