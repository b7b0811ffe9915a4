/*
 * One set of a match score, read by Gson from its exposed keys and made parcelable, with its
 * tie-break nested as a parcelable of its own.
 */
package com.galvimex.dradato.models.matches

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One set of a score: its number, the games of each team and its tie-break, if any.
 */
class Set(
        @Expose
        @SerializedName("number")
        val number: String? = null,
        @Expose
        @SerializedName("A")
        val teamA: Int? = null,
        @Expose
        @SerializedName("B")
        val teamB: Int? = null,
        @Expose
        @SerializedName("tieBreak")
        val tieBreak: TieBreak? = null) : Parcelable {
    /**
     * The games go through readValue and writeValue, not readInt and writeInt, so that a null
     * count comes back as null. The four reads must keep the same order as writeToParcel.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readParcelable<TieBreak>(TieBreak::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(number)
        writeValue(teamA)
        writeValue(teamB)
        writeParcelable(tieBreak, flags)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Set> = object : Parcelable.Creator<Set> {
            override fun createFromParcel(source: Parcel): Set = Set(source)
            override fun newArray(size: Int): Array<Set?> = arrayOfNulls(size)
        }
    }
}
