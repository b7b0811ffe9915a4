/*
 * Holds a response that checkResponse classed as reporting an expired token.
 */
package app.auth

import okhttp3.Response

data class ExpiredResponse(val response: Response) : ResponseStatus {

    override fun response(): Response = response

    override fun toString(): String = "Expired(response=$response)"
}
