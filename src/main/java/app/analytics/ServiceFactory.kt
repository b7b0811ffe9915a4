/*
 * Creates the module's shared services on demand, choosing what to build by kind. Kinds 0 and 2
 * build Retrofit APIs from base URLs in string resources, and only kind 2's client gets network
 * timeouts. Kind 1 wraps graphContext in a scope, and any other kind assembles the
 * WidgetRepository. The companion holds one factory per kind, and AnalyticsModule passes each to
 * lazy so it is called once.
 */
package app.analytics

import app.api.InteractionApi
import app.api.MeasurementApi
import app.widget.WidgetRepository
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.RgApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal class ServiceFactory(
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val retrofit = AnalyticsModule.createRetrofit(
                baseUrl = RgApplication.instance.getString(R.string.stories_measurement_base_url),
                client = AnalyticsModule.createHttpClient(addNetworkTimeouts = false),
            )
            retrofit.create(MeasurementApi::class.java)
        }

        1 -> CoroutineScope(AnalyticsModule.graphContext)

        2 -> {
            val retrofit = AnalyticsModule.createRetrofit(
                baseUrl = RgApplication.instance.getString(R.string.stories_base_url),
                client = AnalyticsModule.createHttpClient(addNetworkTimeouts = true),
            )
            retrofit.create(InteractionApi::class.java)
        }

        else -> {
            // Reads two lateinit fields of AnalyticsModule, so this throws if initialize has not
            // run.
            WidgetRepository(
                AnalyticsModule.repository,
                AnalyticsModule.analyticsRepository,
                Dispatchers.IO,
            )
        }
    }

    companion object {
        val measurementApi = ServiceFactory(0)
        val graphScope = ServiceFactory(1)
        val storiesApi = ServiceFactory(2)
        val repositoryFactory = ServiceFactory(3)
    }
}
