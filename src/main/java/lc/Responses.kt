package lc

import retrofit2.Response

/** The body of an error response as text; null when it has none. */
fun Response<*>.string(): String? = errorBody()?.string()
