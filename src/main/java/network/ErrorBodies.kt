package network

import retrofit2.Response

/** The body of an error response as text; null when it has none. */
fun Response<*>.errorBodyString(): String? = errorBody()?.string()
