/*
 * Room DAO for the tickets table: read all rows, bulk insert where a clashing key replaces the old
 * row, or clear everything.
 */
package com.galvimex.dradato.models.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvimex.dradato.models.tickets.Ticket

@Dao
interface TicketDao {
    @Query("SELECT * FROM tickets")
    fun getAll(): List<Ticket>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(tickets: List<Ticket>)

    @Query("DELETE FROM tickets")
    fun deleteAll()
}
