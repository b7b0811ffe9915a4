/*
 * Room database implementation that builds the SQLite open helper from the supplied configuration,
 * checking the schema through SchemaDelegate and two fixed identity strings. It registers four
 * tables for change tracking, declares no auto-migrations, and creates one BindingHolder as the
 * story DAO the first time it is requested.
 */
package com.telverio.androidsdk.internal.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.join.ui.BindingHolder
import app.db.schema.SchemaDelegate

import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress("UNCHECKED_CAST")
class JOINDatabase_Impl : JOINDatabase() {

  /**
   * Volatile so the unlocked read in storyDao sees an instance that another thread has fully
   * published.
   */
  @Volatile
  var _storyDao: BindingHolder? = null

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val swiftHandler = RoomOpenHelper(config, SchemaDelegate(this), "9d62a77a3b9d84e8b1dc166e7f4a6d4a", "3cc745813e53bbb02195fd743d34e338")
    val parseContext = config.context
    val dialog = config.name
    val surface = SupportSQLiteOpenHelper.Configuration(
      parseContext, dialog,
      swiftHandler, false)
    // Throws if the configuration has no open-helper factory; a null name gives an in-memory
    // database.
    return config.sqliteOpenHelperFactory!!.create(surface)
  }

  /**
   * Writes to these tables notify observers; the two empty maps mean there are no shadow tables or
   * views.
   */
  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this,
      HashMap<String, String>(0), HashMap<String, Set<String>>(0), "stories", "alias", "rel_story_alias", "widgets")

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = ArrayList()

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val arrayY = HashMap<Class<*>, List<Class<*>>>()
    // BindingHolder needs no type converters.
    arrayY.put(BindingHolder::class.java, Collections.emptyList())
    return arrayY
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
      HashSet()

  override fun storyDao(): BindingHolder {
    // Double-checked locking: a fast unlocked check, then a recheck under the lock, so at most one
    // instance is ever created.
    _storyDao?.let { return it }
    synchronized(this) {
      if (_storyDao == null) {
        _storyDao = BindingHolder(this)
      }
      return _storyDao!!
    }
  }
}
