package app.network

import api.Request
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The JSON bodies of the app's requests. */
object RequestBodies {

    private val gson = Gson()

    fun from(request: Request): RequestBody =
        gson.toJson(request).toRequestBody("application/json; charset=utf-8".toMediaType())

    /** The same body, under the name the ticket assignment wraps its request by. */
    fun wrap(request: Request): RequestBody = from(request)
}
