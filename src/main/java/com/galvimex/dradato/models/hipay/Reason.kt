/*
 * Code and message pair, parsed from JSON and carried through Parcels. A transaction's reason
 * string is parsed into this type.
 */
package com.galvimex.dradato.models.hipay

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Reason(
        @SerializedName("code") val code: String?,
        @SerializedName("message") val message: String?) : Parcelable {
    /**
     * Reads code and then message, matching writeToParcel. A null written for either is restored
     * as an empty string.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(code)
        writeString(message)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reason> = object : Parcelable.Creator<Reason> {
            override fun createFromParcel(source: Parcel): Reason = Reason(source)
            override fun newArray(size: Int): Array<Reason?> = arrayOfNulls(size)
        }
    }
}
