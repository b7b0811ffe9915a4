/*
 * Holds one schedule page: the requested date, its previous and next dates, a status string, and
 * the courts with their matches. Gson fills it from the keys in the annotations. For parcelling,
 * writeToParcel and the Parcel constructor share one field order, and courts are nested through
 * Court's own parcelling.
 */
package com.galvimex.dradato.models.matches

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContentMatchResults(
        @SerializedName("dateRequested")
        @Expose
        var dateRequested: String = "",

        @SerializedName("datePrevious")
        @Expose
        var datePrevious: String = "",

        @SerializedName("dateNext")
        @Expose
        var dateNext: String = "",

        @SerializedName("statutSchedule")
        @Expose
        var statutSchedule: String = "",

        @SerializedName("courts")
        @Expose
        var courts: List<Court> = emptyList()

) : Parcelable {

    /**
     * A null string read back becomes empty. createTypedArrayList yields null only for a list
     * written as null, which the non-null courts field never is.
     */
    constructor(parcel: Parcel) : this(
            dateRequested = parcel.readString() ?: "",
            datePrevious = parcel.readString() ?: "",
            dateNext = parcel.readString() ?: "",
            statutSchedule = parcel.readString() ?: "",
            courts = parcel.createTypedArrayList(Court.CREATOR)!!)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(dateRequested)
            writeString(datePrevious)
            writeString(dateNext)
            writeString(statutSchedule)
            writeTypedList(courts)
        }
    }

    companion object CREATOR : Parcelable.Creator<ContentMatchResults> {
        override fun createFromParcel(source: Parcel) = ContentMatchResults(source)

        override fun newArray(size: Int): Array<ContentMatchResults?> = arrayOfNulls(size)
    }
}
