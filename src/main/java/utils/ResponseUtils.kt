package utils

import com.google.gson.Gson
import i9.ErrorResponse
import retrofit2.Response

/** Reads the error body of the older ticket requests. */
object ResponseUtils {
    /** The body's error, or null when it has none or cannot be read. */
    fun parseError(response: Response<*>): ErrorResponse? =
        runCatching { Gson().fromJson(response.errorBody()?.string(), ErrorResponse::class.java) }.getOrNull()
}
