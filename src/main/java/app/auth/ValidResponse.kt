/*
 * Holds a response that checkResponse did not class as token-expired.
 */
package app.auth

import okhttp3.Response

data class ValidResponse(val response: Response) : ResponseStatus {

    override fun response(): Response = response

    override fun toString(): String = "NotExpired(response=$response)"
}
