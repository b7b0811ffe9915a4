package app.datastore

import android.content.Context
import app.collections.ListFactory
import app.coroutines.CoroutineScope2
import app.handlers.FileCorruptionHandler
import app.news2.SceneCollectorContinuation
import app.prefs.DataStoreProvider
import app.prefs.DataStoreWrapper
import app.prefs.PreferencesFileSerializer
import app.scene.DefaultCorruptionHandler
import app.store.DataStoreBuilder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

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
  val serializer: FileCorruptionHandler?,
  val produceMigrations: (Context) -> List<Any?>,
  val scope: CoroutineScope2,
) : ReadOnlyProperty<Context, DataStoreWrapper> {
  /**
   * Guards the one-time build of cachedStore.
   */
  val lock = Any()

  @Volatile
  var cachedStore: DataStoreWrapper? = null

  public override fun getValue(
    thisRef: Context,
    property: KProperty<*>,
  ): DataStoreWrapper {
    // The volatile read skips the lock once the store exists. The second check inside the lock
    // stops two threads from each building a store.
    return cachedStore ?: synchronized(lock) {
      if (cachedStore == null) {
        // The application context is cached instead of thisRef, and the migrations receive it too.
        val applicationContext = thisRef.applicationContext
        val migrations = produceMigrations(applicationContext)
        // Kind 0 resolves the file as filesDir/datastore/<fileName>.preferences_pb.
        val fileProducer = MultiActionLambda(0, applicationContext, this)
        val fileSerializer = PreferencesFileSerializer.INSTANCE
        val storeFile = DataStoreProvider(fileProducer, 0)
        // A null handler falls back to a new default one.
        val corruptionHandler = serializer ?: DefaultCorruptionHandler()
        val migrationList = ListFactory.listOf(SceneCollectorContinuation(migrations, null, 1))
        val store = DataStoreBuilder(storeFile, fileSerializer, migrationList, corruptionHandler, scope)
        cachedStore = DataStoreWrapper(store)
      }
      // This is non-null here, set either just above or by an earlier caller.
      cachedStore!!
    }
  }
}
