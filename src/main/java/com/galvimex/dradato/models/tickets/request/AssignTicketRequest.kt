/*
 * Request body for assigning a ticket to a person. Gson serializes it, and the birth date is
 * passed in as epoch milliseconds and stored as a formatted string.
 */
package com.galvimex.dradato.models.tickets.request

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.BaseRequest
import java.text.SimpleDateFormat
import java.util.Locale

class AssignTicketRequest(
    @SerializedName("civility")
    val gender: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("firstName")
    val firstName: String,
    date: Long,
    @SerializedName("email")
    val email: String
) : BaseRequest {

    /**
     * The date is formatted once at construction as yyyy-MM-dd in the device's default time zone,
     * and it is serialized under the key "birthDate".
     */
    @SerializedName("birthDate")
    val date: String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)


    /**
     * These are the accepted values for the gender field, which is sent under the key "civility".
     */
    companion object {
        const val GENDER_MAN = "M"
        const val GENDER_LADY = "MME"
    }
}
