/*
 * A Room database implementation. It supplies the open delegate, builds the invalidation tracker
 * for ten named tables, declares no auto-migrations or converters, and hands out the four DAOs.
 * Each DAO comes from a Kotlin lazy holder created with this database. Kotlin's default lazy mode
 * is synchronized, so concurrent first calls still build only one instance per holder. The getters
 * cast the built object to the declared return type.
 */
package com.galvimex.dradato.models.db

import app.db.ticket.EventDao
import app.db.ticket.RepositoryHolder
import dao.VoucherDao
import dao.TicketDao
import dao.NewsDao
import app.db.ticket.ProviderFactory
import app.db.ticket.TicketDatabase
import app.db.ticket.TicketDbOpenDelegate
import app.db.ticket.DaoHolder
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@SuppressWarnings("unchecked", "deprecation")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is built on first getter call. The ProviderFactory index must match the getter's
   * cast: 0 news (RepositoryHolder), 1 event, 2 voucher (DaoHolder), 3 ticket (TicketDatabase).
   */
  private val _newsDao: Lazy<Any> = lazy(ProviderFactory(this, 0))

  private val _eventDao: Lazy<Any> = lazy(ProviderFactory(this, 1))

  /**
   * The ticket holder uses index 3 and the voucher holder below uses index 2. The index, not the
   * field order, decides what each holder builds.
   */
  private val _ticketDao: Lazy<Any> = lazy(ProviderFactory(this, 3))

  private val _voucherDao: Lazy<Any> = lazy(ProviderFactory(this, 2))

  public override fun createOpenDelegate(): RoomOpenDelegate = TicketDbOpenDelegate(this)

  /** Lets the open delegate, a class of its own, start change tracking when the database opens. */
  internal fun initInvalidationTracker(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty: no shadow tables and no views are registered. Observers are notified
    // only by writes to the named tables themselves.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // A table missing from this list is never tracked, so queries observing it would not re-run
    // after writes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "news", "Event", "Vouchers", "TicketSessionDb", "TicketDatesDb", "TicketConfigDb", "Tickets", "menu", "corner", "stand")
  }

  /**
   * No auto-migrations are produced, which matches the empty spec set returned below.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> = mutableListOf()

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // Each listed class is recorded as needing no type converters.
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(NewsDao::class, emptyList())
    _typeConvertersMap.put(EventDao::class, emptyList())
    _typeConvertersMap.put(TicketDatabase::class, emptyList())
    _typeConvertersMap.put(DaoHolder::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> =
      mutableSetOf()

  /**
   * The cast throws ClassCastException if the holder's ProviderFactory index builds some other
   * type.
   */
  public override fun voucherDao(): DaoHolder = _voucherDao.value as DaoHolder

  public override fun eventDao(): EventDao = _eventDao.value as EventDao

  public override fun ticketDao(): TicketDatabase = _ticketDao.value as TicketDatabase

  public override fun newsDao(): RepositoryHolder = _newsDao.value as RepositoryHolder
}
