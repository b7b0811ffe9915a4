/*
 * Describes one court: its id, its name and its matches, the last read from the JSON key matchs.
 * Fields are parcelled as an int, then a string, then a typed list of Match.
 */
package com.galvimex.dradato.models.matches

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Court(@SerializedName("courtId")
            @Expose
            var courtId: Int = 0,
            @SerializedName("courtName")
            @Expose
            var courtName: String = "",
            @SerializedName("matchs")
            @Expose
            var matches: List<Match> = emptyList()) : Parcelable {

    /**
     * Arguments are positional, so their order must follow both the primary constructor and
     * writeToParcel.
     */
    constructor(source: Parcel) : this(
            source.readInt(),
            source.readString() ?: "",
            source.createTypedArrayList(Match.CREATOR)!!)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(courtId)
            writeString(courtName)
            writeTypedList(matches)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Court> = object : Parcelable.Creator<Court> {
            override fun createFromParcel(source: Parcel): Court = Court(source)
            override fun newArray(size: Int): Array<Court?> = arrayOfNulls(size)
        }
    }
}
