package errors

import auth.TokenExpiredException

/** What a screen reads of a failed request: [tokenExpired] when the session is no longer valid. */
data class RequestError(val tokenExpired: Boolean)

/** The failure of a ticket request as the ticket screens read it. */
fun parseError(throwable: Throwable): RequestError = RequestError(throwable is TokenExpiredException)
