/*
 * Pairs a message with a nested Date from JSON and makes both parcelable, writing the string first
 * and the nested Date after it.
 */
package com.galvimex.dradato.models.matches

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Informations(
    @Expose
    @SerializedName("message")
    var message: String? = null,
    @Expose
    @SerializedName("date")
    var date: Date? = null
) : Parcelable {

    /**
     * Reads in write order; readParcelable uses Date's class loader to find Date's CREATOR, and a
     * date written as null reads back as null.
     */
    constructor(source: Parcel) : this(source.readString(), source.readParcelable<Date>(Date::class.java.classLoader))

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(message)
        writeParcelable(date, 0)
    }

    override fun describeContents() = 0

    companion object {
        @SuppressWarnings("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Informations> = object : Parcelable.Creator<Informations> {
            override fun createFromParcel(source: Parcel): Informations = Informations(source)
            override fun newArray(size: Int): Array<Informations?> = arrayOfNulls(size)
        }
    }
}
