/*
 * Room DAO for the vouchers table: read all rows, bulk insert where a clashing key replaces the
 * old row, or clear everything.
 */
package com.galvimex.dradato.models.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.galvimex.dradato.models.tickets.Voucher

@Dao
interface VoucherDao {
    @Query("SELECT * FROM vouchers")
    fun getAll(): List<Voucher>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vouchers: List<Voucher>)

    @Query("DELETE FROM vouchers")
    fun deleteAll()
}
