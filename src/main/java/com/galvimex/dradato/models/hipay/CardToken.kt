/*
 * Payment card token read from JSON and passed between Android components as a Parcelable. Gson
 * fills the constructor fields from the snake_case keys. writeToParcel and the Parcel constructor
 * copy the ten strings in one fixed order, and CREATOR lets the framework rebuild the object from
 * that stream.
 */
package com.galvimex.dradato.models.hipay

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class CardToken(
        @SerializedName("token") val token: String?,
        @SerializedName("request_id") val request_id: String?,
        @SerializedName("card_hash") val card_hash: String?,
        @SerializedName("brand") val brand: String?,
        @SerializedName("pan") val pan: String?,
        @SerializedName("card_holder") val card_holder: String?,
        @SerializedName("card_expiry_month") val cardExpiryMonth: String?,
        @SerializedName("card_expiry_year") val cardExpiryYear: String?,
        @SerializedName("country") val country: String?,
        @SerializedName("card_type") val cardType: String?) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Any null that was written
     * comes back as an empty string, so a null brand becomes "" after a round trip.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(token)
        writeString(request_id)
        writeString(card_hash)
        writeString(brand)
        writeString(pan)
        writeString(card_holder)
        writeString(cardExpiryMonth)
        writeString(cardExpiryYear)
        writeString(country)
        writeString(cardType)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable mechanism looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CardToken> = object : Parcelable.Creator<CardToken> {
            override fun createFromParcel(source: Parcel): CardToken = CardToken(source)
            override fun newArray(size: Int): Array<CardToken?> = arrayOfNulls(size)
        }
    }
}
