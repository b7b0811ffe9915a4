package app.analytics

import app.api.InteractionApi
import app.api.MeasurementApi
import app.widget.StoryPlayerState
import rk.x_2
import zk.d_2

/**
 * One class serves as the lazy initializer for four objects, chosen by kind; kind 3 and any
 * unlisted value build a StoryPlayerState.
 */
internal class ServiceFactory(
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val retrofit = AnalyticsModule.createRetrofit(
                baseUrl = "https://meas.sdk-host.example/",
                client = AnalyticsModule.createHttpClient(addNetworkTimeouts = false),
            )
            retrofit.n(MeasurementApi::class.java)
        }

        1 -> x_2.b(AnalyticsModule.graphContext)

        2 -> {
            val retrofit = AnalyticsModule.createRetrofit(
                baseUrl = "https://api.sdk-host.example/v3/",
                client = AnalyticsModule.createHttpClient(addNetworkTimeouts = true),
            )
            retrofit.n(InteractionApi::class.java)
        }

        else -> {
            // Reads lateinit fields of AnalyticsModule, so this must run after initialize or it
            // throws.
            StoryPlayerState(
                AnalyticsModule.repository,
                AnalyticsModule.analyticsRepository,
                d_2.c,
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
