/*
 * Holds two optional tie-break scores, read by Gson from the JSON keys "A" and "B", and passes
 * them between Android components as a Parcelable. The Parcel constructor must read the fields in
 * the same order that writeToParcel writes them.
 */
package com.galvimex.dradato.models.matches

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
class TieBreak(
        @Expose
        @SerializedName("A")
        val teamA: Int? = 0,
        @Expose
        @SerializedName("B")
        val teamB: Int? = 0) : Parcelable {
    /**
     * Reads teamA and then teamB. readValue gives back null for a value written as null, so a
     * missing score survives the round trip.
     */
    constructor(source: Parcel) : this(
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(teamA)
        writeValue(teamB)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TieBreak> = object : Parcelable.Creator<TieBreak> {
            override fun createFromParcel(source: Parcel): TieBreak = TieBreak(source)
            override fun newArray(size: Int): Array<TieBreak?> = arrayOfNulls(size)
        }
    }
}
