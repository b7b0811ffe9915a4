package app.api

import retrofit2.http.Body
import retrofit2.http.POST
import kotlinx.serialization.json.JsonObject

/** The stories measurement backend: one tracking event a call. */
interface MeasurementApi {

    @POST("events")
    suspend fun sendMeasurement(@Body measurement: JsonObject)
}
