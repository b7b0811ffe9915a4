/*
 * Data class carrying a root match id and two optional teams. Gson fills it from the JSON keys
 * "rootMatch", "teamA" and "teamB", and it is passed between Android components as a Parcelable.
 * Equality compares all three fields.
 */
package com.galvimex.dradato.models.matches

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class WinnerOf(
    @SerializedName("rootMatch")
    val rootMatchId: String = "",
    @SerializedName("teamA")
    val teamA: Team? = null,
    @SerializedName("teamB")
    val teamB: Team? = null
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. A null id string becomes "", and
     * each team is read with Team's class loader so that its Parcelable creator can be found.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readParcelable<Team>(Team::class.java.classLoader),
            source.readParcelable<Team>(Team::class.java.classLoader)
    )

    /**
     * writeParcelable accepts a null team, and the constructor reads it back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(rootMatchId)
        writeParcelable(teamA, 0)
        writeParcelable(teamB, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WinnerOf> = object : Parcelable.Creator<WinnerOf> {
            override fun createFromParcel(source: Parcel): WinnerOf = WinnerOf(source)
            override fun newArray(size: Int): Array<WinnerOf?> = arrayOfNulls(size)
        }
    }
}
