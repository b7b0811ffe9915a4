package com.telverio.androidsdk.internal.data.local

import app.storage.h_2
import d5.d_2
import app.join.ui.BindingHolder
import app.db.schema.SchemaDelegate
import u4.e_2
import u4.g0
import u4.n_2

import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

@Suppress("UNCHECKED_CAST")
class JOINDatabase_Impl : JOINDatabase() {

  /**
   * Volatile lets the unlocked read in storyDao see a fully constructed instance.
   */
  @Volatile
  var _storyDao: BindingHolder? = null

  override fun g(config: e_2): d_2 {
    val swiftHandler = g0(config, SchemaDelegate(this), "9d62a77a3b9d84e8b1dc166e7f4a6d4a", "3cc745813e53bbb02195fd743d34e338")
    val parseContext = config.a
    val dialog = config.b
    val surface = h_2(
      parseContext, dialog,
      swiftHandler, false)
    return config.c.e(surface)
  }

  override fun e(): n_2 = n_2(this,
      HashMap<String, String>(0), HashMap<String, Set<String>>(0), "stories", "alias", "rel_story_alias", "widgets")

  override fun i(migrations: LinkedHashMap<*, *>): List<*> = ArrayList<Any>()

  override fun q(): Map<*, *> {
    val arrayY = HashMap<Class<*>, List<Class<*>>>()
    arrayY.put(BindingHolder::class.java, Collections.emptyList())
    return arrayY
  }

  override fun o(): Set<*> =
      HashSet<Any>()

  override fun storyDao(): BindingHolder {
    _storyDao?.let { return it }
    // The second null check under the lock keeps two racing threads from creating two instances.
    synchronized(this) {
      if (_storyDao == null) {
        _storyDao = BindingHolder(this)
      }
      return _storyDao!!
    }
  }
}
