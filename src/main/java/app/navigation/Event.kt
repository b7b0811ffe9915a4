/*
 * Holds one event record whose fields other than id may be null; toString prints them all, quoting
 * the string fields, so a null one shows as 'null'.
 */
package app.navigation

import app.callbacks2.ToolbarState

import org.json.JSONObject

class Event(
    val id: Int,
    val name: String?,
    val description: String?,
    val pinpoint: ToolbarState?,
    val created: String?,
    val updated: String?,
    val externalData: JSONObject?
) {
    override fun toString(): String {
        return "Event{id=$id, name='$name', description='$description', pinpoint=$pinpoint, created='$created', updated='$updated', externalData=$externalData}"
    }
}
