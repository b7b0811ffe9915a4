/*
 * Checks that request models become JSON bodies. The login nests its fields under credential, with
 * the password replaced by RequestUtils.md5 of it, and the order check nests its cart id under
 * order.
 */
package com.galvimex.dradato.models.login

import com.galvimex.dradato.models.food.request.CheckOrderRequest
import com.galvimex.dradato.models.login.request.LoginRequest
import com.galvimex.dradato.utils.RequestUtils
import com.google.gson.JsonParser
import okhttp3.RequestBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

class RequestBodiesTest {

    /**
     * Writes the body into an okio Buffer and parses the UTF-8 text, so the assertions see the
     * bytes that would be sent.
     */
    private fun json(body: RequestBody) =
        JsonParser.parseString(Buffer().also { body.writeTo(it) }.readUtf8()).asJsonObject

    @Test
    fun requestsAreSentAsJsonWithTheirNestedNamesAndTheHashedPassword() {
        val login = LoginRequest("fan@example.org", "secret").toRequestBody()
        assertEquals("application/json; charset=utf-8", login.contentType().toString())
        val credential = json(login).getAsJsonObject("credential")
        assertEquals("fan@example.org", credential.get("login").asString)
        assertEquals(RequestUtils.md5("secret"), credential.get("password").asString)

        assertEquals(42L, json(CheckOrderRequest(42).toRequestBody()).getAsJsonObject("order").get("cartId").asLong)
    }
}
