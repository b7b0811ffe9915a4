package app.auth

import okhttp3.Response

/**
 * A response as the token check sees it: valid, or reporting an expired token.
 */
interface ResponseStatus {
    fun response(): Response
}
