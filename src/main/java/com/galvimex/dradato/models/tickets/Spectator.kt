/*
 * Holds one spectator's identity and contact strings, which Gson fills from the matching JSON keys
 * and Android passes between components as a Parcelable. The Parcel constructor and writeToParcel
 * must handle the five strings in the same order, and CREATOR is how the framework rebuilds an
 * instance from a Parcel.
 */
package com.galvimex.dradato.models.tickets

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class Spectator(
        @SerializedName("civility")
        var civility: String = "",
        @SerializedName("firstName")
        var firstName: String = "",
        @SerializedName("lastName")
        var lastName: String = "",
        @SerializedName("birthDate")
        var birthDate: String = "",
        @SerializedName("email")
        var email: String = ""
) : Parcelable {
    /**
     * Reads the strings back in the order writeToParcel wrote them; a null string in the Parcel
     * makes the non-null assertion throw.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString()!!
    )

    /**
     * True only when both names are null or empty; civility, birth date and email are not checked.
     */
    fun isEmptySpectator() = TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(civility)
        writeString(firstName)
        writeString(lastName)
        writeString(birthDate)
        writeString(email)
    }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Spectator> = object : Parcelable.Creator<Spectator> {
            override fun createFromParcel(source: Parcel): Spectator = Spectator(source)
            override fun newArray(size: Int): Array<Spectator?> = arrayOfNulls(size)
        }
    }
}
