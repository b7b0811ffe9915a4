package app.network

import retrofit2.Response

/** The text of a failed [response]'s body, or null when it has none. */
fun readErrorBody(response: Response<*>): String? = response.errorBody()?.string()
