/*
 * Pairs a court name with its matches, both filled by Gson from courtName and matchs. It parcels
 * the name and then the match list through Match.CREATOR.
 */
package com.galvimex.dradato.models.matches

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CourtWithMatches(@SerializedName("courtName")
                       @Expose
                       var courtName: String? = "",
                       @SerializedName("matchs")
                       @Expose
                       var matchs: List<Match> = listOf()) : Parcelable {

    /**
     * Reads in writeToParcel's order. A null courtName written out returns as an empty string, so
     * null is not kept across the round trip.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.createTypedArrayList(Match.CREATOR)!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(courtName)
        parcel.writeTypedList(matchs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CourtWithMatches> = object : Parcelable.Creator<CourtWithMatches> {
            override fun createFromParcel(parcel: Parcel): CourtWithMatches {
                return CourtWithMatches(parcel)
            }

            override fun newArray(size: Int): Array<CourtWithMatches?> {
                return arrayOfNulls(size)
            }
        }
    }
}
