package app.analytics

import il.h_2

// Sets up the builder of the JSON format used by the API converters.
internal class JsonConfigurer : (h_2) -> Unit {

    override fun invoke(builder: h_2) {
        builder.b = true
    }

    companion object {
        /**
         * Single shared instance used when AnalyticsModule builds its JSON format.
         */
        val jsonConfigurer = JsonConfigurer()
    }
}
