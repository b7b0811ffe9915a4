package app.schedule2

import com.google.gson.annotations.SerializedName

/**
 * The "response" envelope of the players API; [data] is null when the key is absent.
 */
class ApiResponse<T>(
    @SerializedName("data")
    val data: T? = null
)
