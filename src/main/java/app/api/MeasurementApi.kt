package app.api

import measurement.MeasurementEvent
import retrofit2.http.Body
import retrofit2.http.POST

/** The stories measurement backend: one tracking event a call. */
interface MeasurementApi {

    @POST("events")
    suspend fun sendMeasurement(@Body measurement: MeasurementEvent)
}
