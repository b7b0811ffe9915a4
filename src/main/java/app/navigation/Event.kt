package app.navigation

import com.garviro.livemap.sdk.model.Pinpoint

import org.json.JSONObject

class Event(
    val id: Int,
    val name: String?,
    val description: String?,
    val pinpoint: Pinpoint?,
    val created: String?,
    val updated: String?,
    val externalData: JSONObject?
) {
    /**
     * Null string fields print as 'null' inside the quotes.
     */
    override fun toString(): String {
        return "Event{id=$id, name='$name', description='$description', pinpoint=$pinpoint, created='$created', updated='$updated', externalData=$externalData}"
    }
}
