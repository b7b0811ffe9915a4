package app.analytics

import kotlinx.serialization.json.JsonBuilder

// Sets up the builder of the JSON format used by the API converters.
internal class JsonConfigurer : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }

    companion object {
        /**
         * Single shared instance used when AnalyticsModule builds its JSON format.
         */
        val jsonConfigurer = JsonConfigurer()
    }
}
