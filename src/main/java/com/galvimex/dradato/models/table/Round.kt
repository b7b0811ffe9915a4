/*
 * Models one round, with its id, its label and its Match list, read by Gson through the annotated
 * keys and passed between Android components as a Parcelable. The parcel constructor and
 * writeToParcel must keep the same order (int, then string, then typed list), or each field is
 * read from the wrong slot.
 */
package com.galvimex.dradato.models.table

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.matches.Match

class Round(@Expose @SerializedName("round") val roundId: Int,
            @Expose @SerializedName("roundLabel") val roundLabel: String,
            @Expose @SerializedName("matchs") val matches: List<Match>) : Parcelable {

    /**
     * A null label read back becomes an empty string, while a null list makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.createTypedArrayList(Match.CREATOR)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(roundId)
        parcel.writeString(roundLabel)
        parcel.writeTypedList(matches)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Round> {
        override fun createFromParcel(parcel: Parcel): Round {
            return Round(parcel)
        }

        override fun newArray(size: Int): Array<Round?> {
            return arrayOfNulls(size)
        }
    }
}
