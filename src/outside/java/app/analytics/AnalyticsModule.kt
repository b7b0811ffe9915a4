package app.analytics

import android.Manifest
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
import app.api.InteractionApi
import app.api.MeasurementApi
import app.converter.ConverterFactory
import app.db.schema.LocalStoryRepository
import app.repository.StoryRepository
import app.stories.StoriesRepository
import app.widget.WidgetRepository
import analytics.tracking.EventTracker
import app.billing.u0_2
import com.telverio.androidsdk.internal.data.local.JOINDatabase
import com.telverio.androidsdk.internal.data.model.DeviceConfig
import com.galvimex.androlandgarros.R
import f0.d_2
import form.b2_2
import il.r_2
import nl.f0_2
import nl.g0
import rj.w_2
import rk.u_2
import rk.v_2
import rk.x_2
import u4.d0_2
import coroutine.context.i_2
import app.queue.o_2

/**
 * Process-wide holder; the API clients are built lazily and the database graph is built at most
 * once by initialize.
 */
internal object AnalyticsModule {

    private val json: r_2 = com.bumptech.glide.g_2.a(JsonConfigurer.jsonConfigurer)

    /**
     * Lazy, so the Retrofit clients are first built inside initialize when the remote data source
     * needs them.
     */
    private val storiesApiLazy: Lazy<Any?> = lazy(ServiceFactory.storiesApi)
    private val measurementApiLazy: Lazy<Any?> = lazy(ServiceFactory.measurementApi)

    lateinit var repository: StoryRepository

    private lateinit var remoteDataSource: StoriesRepository
    private lateinit var localRepository: LocalStoryRepository
    lateinit var analyticsRepository: EventTracker
    private var database: JOINDatabase? = null

    // Supervisor job on the main dispatcher, named for the graph.
    val graphContext: i_2 = run {
        val job = x_2.c()
        w_2.z(o_2.a, job).b0(u_2("JOINGraph"))
    }

    private val Context.localDataStore: y0.f_2 by androidx.datastore.preferences.preferencesDataStore("join_local")

    private val pixelFormat = PixelFormat()

    private val graphScopeLazy: Lazy<Any?> = lazy(ServiceFactory.graphScope)

    /**
     * The cast fails if the graph-scope factory returns anything other than v_2.
     */
    internal fun getGraphScope(): v_2 = graphScopeLazy.value as v_2

    lateinit var mainHandler: Handler
        private set

    private val repositoryLazy: Lazy<Any?> = lazy(ServiceFactory.repositoryFactory)


    fun createHttpClient(addNetworkTimeouts: Boolean): g0 {
        val builder = f0_2().apply {
            l = null
            // Clients built without timeouts keep the client defaults.
            if (addNetworkTimeouts) {
                // Ten-second limits.
                t = ol.g_2.b(10L)
                v = ol.g_2.b(10L)
            }
        }
        return g0(builder)
    }

    fun createRetrofit(baseUrl: String, client: g0): b2_2 {
        return u0_2().run {
            b(baseUrl)
            val mediaType = r6.g_2.Q("application/json")
            val converter = json
            val supplier = s5.i_2()
            supplier.a_7 = converter
            c.add(ConverterFactory(mediaType, supplier))
            a = client
            c()
        }
    }

    fun readBatteryLevel(context: Context): Double? {
        // A null receiver registers nothing and returns the last sticky battery intent, or null
        // when none exists.
        val batteryStatus: Intent? = context.registerReceiver(
            null,
            IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED)
        )
        val level: Int? = batteryStatus?.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1)
        val scale: Int? = batteryStatus?.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, -1)
        // Multiplying by 1.0 forces floating division, e.g. level 45, scale 100 gives 0.45 rather
        // than 0.
        return if (level != null && scale != null && level != -1 && scale != -1) {
            level / (scale * 1.0)
        } else {
            null
        }
    }

    fun describeNetworkType(context: Context): String {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, reports "unknown".
        val network = connectivityManager.activeNetwork ?: return "unknown"
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return "unknown"
        return when {
            // Cellular is checked first, so a network with both transports is labeled by its
            // cellular generation.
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

    fun getTrackingRepository(context: Context): WidgetRepository {
        // Either lateinit being unset triggers initialize, which does nothing once the database
        // exists.
        if (!::repository.isInitialized || !::analyticsRepository.isInitialized) {
            initialize(context)
        }
        // The WidgetRepository is built from repository and analyticsRepository, so it must be
        // read only after initialize.
        return repositoryLazy.value as WidgetRepository
    }

    fun initialize(context: Context) {
        // The lock and the null check make repeated or concurrent calls build the graph once.
        // Because database is assigned before the other fields, a failure after that point leaves
        // later calls skipping the whole block.
        synchronized(this) {
            if (database == null) {
                // Fills pixelFormat with the RGBA_8888 layout; this must happen before
                // DeviceConfig reads bitsPerPixel.
                PixelFormat.getPixelFormatInfo(PixelFormat.RGBA_8888, pixelFormat)

                // Bound to the main looper whichever thread calls initialize.
                mainHandler = Handler(context.mainLooper)

                val databaseBuilder =
                    d0_2.d(context, JOINDatabase::class.java, "JOIN-stories-database-name")
                databaseBuilder.p_3 = false
                databaseBuilder.q = true
                database = databaseBuilder.b() as JOINDatabase

                val sm = database!!.storyDao()
                val local = LocalStoryRepository(
                    sm,
                    context.localDataStore,
                )
                localRepository = local

                // The first reads of the API lazies build both Retrofit clients here.
                remoteDataSource = StoriesRepository(
                    storiesApiLazy.value as InteractionApi,
                    measurementApiLazy.value as MeasurementApi,
                )

                val packageInfo = context.packageManager
                    .getPackageInfo(context.packageName, 0)

                repository = StoryRepository(
                    remoteDataSource,
                    local,
                )

                val deviceConfig = DeviceConfig(
                    context.applicationInfo.name ?: "",
                    context.applicationInfo.loadLabel(context.packageManager).toString(),
                    packageInfo.versionName ?: "",
                    context.getString(R.string.deviceType),
                    pixelFormat.bitsPerPixel.toString(),
                    context.resources.displayMetrics.density,
                    when {
                        // From API 30 the telephony network type requires READ_PHONE_STATE, so
                        // without the grant it is not queried and "unknown" is sent.
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                            val permission = Manifest.permission.READ_PHONE_STATE
                            if (d_2.a(
                                    context,
                                    permission
                                ) == PackageManager.PERMISSION_GRANTED
                            ) describeNetworkType(context) else "unknown"
                        }

                        else -> describeNetworkType(context)
                    },
                    readBatteryLevel(context),
                )

                // System resources, not the app's, so app-specific resource overrides are not
                // seen.
                analyticsRepository = EventTracker(remoteDataSource, local, deviceConfig, Resources.getSystem())
            }
        }
    }
}
