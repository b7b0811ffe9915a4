/*
 * Builds and holds the app-wide graph for stories and analytics: HTTP clients, Retrofit services,
 * the Room database, the local and remote repositories and the event tracker, plus device details
 * for tracking. initialize runs once under a lock, with a null database as its guard. It must
 * finish before the lazy WidgetRepository is read, because that factory reads the repository and
 * analyticsRepository fields. The lazy values come from ServiceFactory instances that call back
 * into this object, so the graph scope, the APIs and the tracking repository are created on first
 * access.
 */
package app.analytics

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.PixelFormat
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Handler
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.room.Room
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import app.api.InteractionApi
import app.api.MeasurementApi
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import app.db.schema.LocalStoryRepository
import app.repository.StoryRepository
import app.stories.StoriesRepository
import app.widget.WidgetRepository
import analytics.tracking.EventTracker
import com.telverio.androidsdk.internal.data.local.JOINDatabase
import com.telverio.androidsdk.internal.data.model.DeviceConfig
import com.galvimex.androlandgarros.R

internal object AnalyticsModule {

    /**
     * Shared by every Retrofit converter built here; JsonConfigurer makes it ignore unknown keys
     * in responses.
     */
    private val json: Json = Json(builderAction = JsonConfigurer.jsonConfigurer)

    /**
     * The Lazy values are typed Any? because ServiceFactory returns Any?, so callers cast to the
     * expected API type and a wrong kind fails at that cast.
     */
    private val storiesApiLazy: Lazy<Any?> = lazy(ServiceFactory.storiesApi)
    private val measurementApiLazy: Lazy<Any?> = lazy(ServiceFactory.measurementApi)

    /**
     * Assigned only inside initialize; reading it earlier throws, which getTrackingRepository
     * avoids by calling initialize first.
     */
    lateinit var repository: StoryRepository

    private lateinit var remoteDataSource: StoriesRepository
    private lateinit var localRepository: LocalStoryRepository
    lateinit var analyticsRepository: EventTracker
    /**
     * Also serves as the once-only flag for initialize: non-null means the graph has already been
     * built.
     */
    private var database: JOINDatabase? = null

    // Supervisor job on the main dispatcher, named for the graph.
    val graphContext: CoroutineContext = run {
        // The SupervisorJob keeps one failed child coroutine, such as a tracking send, from
        // cancelling its siblings or the scope.
        val job = SupervisorJob()
        (Dispatchers.Main + job) + CoroutineName("JOINGraph")
    }

    /**
     * Declared once in this object, so every Context reaches the same join_local preferences
     * store; initialize hands it to LocalStoryRepository.
     */
    private val Context.localDataStore: DataStore<Preferences> by preferencesDataStore("join_local")

    /**
     * Filled by getPixelFormatInfo in initialize; its bitsPerPixel goes into DeviceConfig.
     */
    private val pixelFormat = PixelFormat()

    /**
     * Built by ServiceFactory kind 1 on first read, as a scope over graphContext.
     */
    private val graphScopeLazy: Lazy<Any?> = lazy(ServiceFactory.graphScope)

    /**
     * The cast fails if the graph-scope factory returns anything other than a CoroutineScope.
     */
    internal fun getGraphScope(): CoroutineScope = graphScopeLazy.value as CoroutineScope

    /** The scope the stories' background work is launched in: the graph scope. */
    internal val appScope: CoroutineScope get() = getGraphScope()

    /**
     * Same scope as getGraphScope and appScope; all three return the one lazily created instance.
     */
    internal fun coroutineScope(): CoroutineScope = getGraphScope()

    /**
     * Bound to the given context's main looper in initialize; reading it before then throws.
     */
    lateinit var mainHandler: Handler
        private set

    /**
     * Kind 3 builds the WidgetRepository from repository and analyticsRepository, so this must not
     * be read before initialize has set both.
     */
    private val repositoryLazy: Lazy<Any?> = lazy(ServiceFactory.repositoryFactory)


    /**
     * With addNetworkTimeouts true, connect and read get 10 s limits; with false they are left
     * unset on the builder. The response cache is off in both cases.
     */
    fun createHttpClient(addNetworkTimeouts: Boolean): OkHttpClient {
        val builder = OkHttpClient.Builder().apply {
            cache(null)
            if (addNetworkTimeouts) {
                // Ten-second limits.
                connectTimeout(10L, TimeUnit.SECONDS)
                readTimeout(10L, TimeUnit.SECONDS)
            }
        }
        return builder.build()
    }

    /**
     * Every service built here converts application/json bodies with the shared json instance.
     */
    fun createRetrofit(baseUrl: String, client: OkHttpClient): Retrofit {
        return Retrofit.Builder().run {
            baseUrl(baseUrl)
            val mediaType = "application/json".toMediaType()
            val converter = json
            addConverterFactory(converter.asConverterFactory(mediaType))
            client(client)
            build()
        }
    }

    /**
     * Reads the sticky battery-changed broadcast without registering a receiver and returns the
     * charge as a fraction, for example level 45 of scale 100 gives 0.45. It returns null when the
     * broadcast is missing or either extra is absent (-1).
     */
    fun readBatteryLevel(context: Context): Double? {
        val batteryStatus: Intent? = context.registerReceiver(
            null,
            IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED)
        )
        val level: Int? = batteryStatus?.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1)
        val scale: Int? = batteryStatus?.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, -1)
        return if (level != null && scale != null && level != -1 && scale != -1) {
            // Multiplying by 1.0 forces floating-point division; integer 45 / 100 would give 0.
            level / (scale * 1.0)
        } else {
            null
        }
    }

    /**
     * Classifies the active network. Cellular maps to 2G through 5G by telephony network type,
     * Wi-Fi gets its own label, and no network or no capabilities gives unknown. Cellular is
     * tested first, so a network reporting both transports counts as cellular.
     */
    fun describeNetworkType(context: Context): String {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return "unknown"
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return "unknown"
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                @Suppress("DEPRECATION")
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                @Suppress("DEPRECATION")
                when (telephonyManager.networkType) {
                    TelephonyManager.NETWORK_TYPE_GPRS,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_1xRTT -> "2G"

                    TelephonyManager.NETWORK_TYPE_UMTS,
                    TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_EVDO_B,
                    TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_HSPAP -> "3G"

                    TelephonyManager.NETWORK_TYPE_LTE -> "4G"
                    TelephonyManager.NETWORK_TYPE_NR -> "5G"
                    else -> "unknown"
                }
            }

            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "Wi-Fi"
            else -> "unknown"
        }
    }

    /**
     * Makes sure the graph exists, then returns the lazily built WidgetRepository. On a first call
     * this builds the whole graph on the calling thread.
     */
    fun getTrackingRepository(context: Context): WidgetRepository {
        // If either field is missing, initialize is called; that call does nothing once database
        // is set.
        if (!::repository.isInitialized || !::analyticsRepository.isInitialized) {
            initialize(context)
        }
        return repositoryLazy.value as WidgetRepository
    }

    fun initialize(context: Context) {
        // The lock plus the database check ensure that concurrent first calls build the graph
        // once: the second caller waits, then skips.
        synchronized(this) {
            if (database == null) {
                // Fills pixelFormat with the RGBA_8888 format info, used below for the
                // bits-per-pixel value.
                PixelFormat.getPixelFormatInfo(PixelFormat.RGBA_8888, pixelFormat)

                mainHandler = Handler(context.mainLooper)
                // The page events (loaded, view, exit) follow the app's activities.
                (context.applicationContext as Application).registerActivityLifecycleCallbacks(ActivityLifecycleTracker())

                val databaseBuilder =
                    Room.databaseBuilder(context, JOINDatabase::class.java, "JOIN-stories-database-name")
                // On a schema version mismatch the tables are dropped and recreated instead of the
                // build failing, so cached data can be lost on upgrade.
                databaseBuilder.fallbackToDestructiveMigration(true)
                database = databaseBuilder.build()

                val sm = database!!.storyDao()
                val local = LocalStoryRepository(
                    sm,
                    context.localDataStore,
                )
                localRepository = local

                remoteDataSource = StoriesRepository(
                    storiesApiLazy.value as InteractionApi,
                    measurementApiLazy.value as MeasurementApi,
                )

                val packageInfo = context.packageManager
                    .getPackageInfo(context.packageName, 0)

                // repository must be assigned before the launch below, because RemoteConfigFetcher
                // reads AnalyticsModule.repository.local.
                repository = StoryRepository(
                    remoteDataSource,
                    local,
                )
                // The app's team id, stored for the story loads; set in memory before this returns.
                getGraphScope().launch(start = CoroutineStart.UNDISPATCHED) { RemoteConfigFetcher(0).fetch(null) }

                // Device details attached to tracked events; a missing application class name or
                // version name becomes an empty string.
                val deviceConfig = DeviceConfig(
                    context.applicationInfo.name ?: "",
                    context.applicationInfo.loadLabel(context.packageManager).toString(),
                    packageInfo.versionName ?: "",
                    context.getString(R.string.deviceType),
                    pixelFormat.bitsPerPixel.toString(),
                    context.resources.displayMetrics.density,
                    when {
                        // From API 30, reading the telephony network type needs READ_PHONE_STATE,
                        // so without that permission the network is reported as unknown, even on
                        // Wi-Fi.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                            val permission = Manifest.permission.READ_PHONE_STATE
                            if (ContextCompat.checkSelfPermission(
                                    context,
                                    permission
                                ) == PackageManager.PERMISSION_GRANTED
                            ) describeNetworkType(context) else "unknown"
                        }

                        else -> describeNetworkType(context)
                    },
                    readBatteryLevel(context),
                )

                // Assigned last, so a set analyticsRepository means every earlier step of the
                // graph ran.
                analyticsRepository = EventTracker(remoteDataSource, local, deviceConfig, Resources.getSystem())
            }
        }
    }
}
