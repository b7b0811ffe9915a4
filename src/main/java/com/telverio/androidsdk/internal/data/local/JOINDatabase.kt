package com.telverio.androidsdk.internal.data.local

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.join.ui.BindingHolder

/** The stories SDK's Room database (stories, aliases, their join table and widgets); Room's JOINDatabase_Impl fills it. */
abstract class JOINDatabase : RoomDatabase() {

    abstract fun storyDao(): BindingHolder

    /** Lets the open-helper delegate start the invalidation tracker on each opened database. */
    fun initInvalidationTracker(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)

    override fun clearAllTables() = performClear(false, "stories", "alias", "rel_story_alias", "widgets")
}
