/*
 * Holds the single Room database instance; init must run before db is read, or the lateinit access
 * throws.
 */
package com.galvimex.dradato.models.db

import android.content.Context

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DbManager {
    private var DB_NAME = "rg_db";

    lateinit var db: AppDatabase
        private set

    private val MIGRATION_17_18 = object : Migration(17, 18) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE Tickets ADD COLUMN access TEXT")
        }
    }

    /**
     * An upgrade from 17 to 18 keeps data by adding the access column; any other version gap with
     * no migration drops and recreates the tables.
     */
    fun init(context: Context) {
        db = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DB_NAME)
                .addMigrations(MIGRATION_17_18)
                .fallbackToDestructiveMigration()
                .build()
    }
}
