/*
 * Holds a day and a tournament status, filled by Gson from JSON, and lets the pair pass through an
 * Android Parcel, read back in the order writeToParcel writes it.
 */
package com.galvimex.dradato.models.matches

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Date(
    @Expose
    @SerializedName("day")
    val day: String? = "",
    @Expose
    @SerializedName("statusTournament")
    val statusTournament: String? = ""
) : Parcelable {

    /**
     * A null read falls back to an empty string, so a Date written with a null field comes back
     * with an empty one instead.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(day)
        writeString(statusTournament)
    }

    override fun describeContents() = 0

    companion object {
        @SuppressWarnings("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Date> = object : Parcelable.Creator<Date> {
            override fun createFromParcel(source: Parcel): Date = Date(source)
            override fun newArray(size: Int): Array<Date?> = arrayOfNulls(size)
        }
    }
}
