/*
 * A player record read from JSON, with names, country, sex, a thumb value and a service flag.
 */
package app.schedule2

import com.google.gson.annotations.SerializedName

/**
 * Every field but service is nullable, so absent JSON keys leave them null; service is a non-null
 * Boolean.
 */
data class Player(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("firstName")
        val firstName: String?,
        @SerializedName("lastName")
        val lastName: String?,
        @SerializedName("shortNameLowercase")
        val shortNameLowercase: String?,
        @SerializedName("shortName")
        val shortName: String?,
        @SerializedName("country")
        val country: String?,
        @SerializedName("sex")
        val sex: String?,
        @SerializedName("thumb")
        val thumb: String?,
        @SerializedName("service")
        val service: Boolean
)
