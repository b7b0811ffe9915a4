package measurement

/** A stories measurement event as the tracker builds it and the measurement backend takes it: a JSON object. */
typealias MeasurementEvent = kotlinx.serialization.json.JsonObject
