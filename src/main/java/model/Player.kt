package model

import com.google.gson.annotations.SerializedName

/** A player of the older order of play feed. */
class Player(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null
)
