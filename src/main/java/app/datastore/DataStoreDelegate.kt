package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

/**
 * A reusable component with which users can declare the data store property,
 * and use that to access the data store.
 *
 * @param fileName The base name of the preferences file.
 * @param serializer Handler used when the stored data is corrupted; a default
 * one is used when null.
 * @param produceMigrations produces the migrations. The application context is
 * passed in as a parameter.
 * @param scope The scope handed to the data store.
 */
class DataStoreDelegate constructor(
  val fileName: String,
  val serializer: ReplaceFileCorruptionHandler<Preferences>?,
  val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
  val scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
  /**
   * Guards the one-time build of cachedStore.
   */
  val lock = Any()

  @Volatile
  var cachedStore: DataStore<Preferences>? = null

  public override fun getValue(
    thisRef: Context,
    property: KProperty<*>,
  ): DataStore<Preferences> {
    // The volatile read skips the lock once the store exists. The second check inside the lock
    // stops two threads from each building a store.
    return cachedStore ?: synchronized(lock) {
      if (cachedStore == null) {
        // The application context is cached instead of thisRef, and the migrations receive it too.
        val applicationContext = thisRef.applicationContext
        val migrations = produceMigrations(applicationContext)
        // Kind 0 resolves the file as filesDir/datastore/<fileName>.preferences_pb.
        val fileProducer = MultiActionLambda(0, applicationContext, this)
        // A null handler falls back to one that starts over from empty preferences.
        val corruptionHandler = serializer ?: ReplaceFileCorruptionHandler { emptyPreferences() }
        cachedStore = PreferenceDataStoreFactory.create(corruptionHandler, migrations, scope) { fileProducer() as File }
      }
      // This is non-null here, set either just above or by an earlier caller.
      cachedStore!!
    }
  }
}
