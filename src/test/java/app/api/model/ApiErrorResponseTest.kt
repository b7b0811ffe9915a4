/*
 * Checks how a Gson-decoded error response builds its message from the descriptions in
 * ReturnMessage.Details.
 */
package app.api.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ApiErrorResponseTest {
    private fun message(json: String) = Gson().fromJson(json, ApiErrorResponse::class.java).message

    @Test
    fun descriptionsAreJoinedLineByLineSkippingEmptyItems() {
        val json = """{"ReturnMessage":{"Details":[{"Description":"Ticket unknown"},null,{"Code":"X"},{"Description":"Try again"}]}}"""
        // The null item and the item with no Description are skipped. The rest are joined with a
        // newline.
        assertEquals("Ticket unknown\nTry again", message(json))
    }

    @Test
    fun aBodyWithoutMessageOrDetailsGivesNoText() {
        assertNull(message("{}"))
        assertNull(message("""{"ReturnMessage":{}}"""))
        // An empty Details list gives an empty string, while a missing Details gives null.
        assertEquals("", message("""{"ReturnMessage":{"Details":[]}}"""))
    }
}
