/*
 * Gson model that holds a player's singles and doubles ranks, both defaulting to 0. It is
 * parcelled as two boxed values, read back in the order they were written.
 */
package com.galvimex.dradato.models.matches

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Ranking(

        @Expose
        @SerializedName("singleRank") var singleRank: Int = 0,
        @Expose
        @SerializedName("doubleRank") var doubleRank: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Ranking> = object : Parcelable.Creator<Ranking> {
            override fun createFromParcel(source: Parcel): Ranking {
                return Ranking(source)
            }

            override fun newArray(size: Int): Array<Ranking?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * writeValue tags each value with its type, and readValue returns it boxed, so the result is
     * cast to Int. The casts hold for parcels written by writeToParcel, since it only writes
     * non-null Ints.
     */
    constructor(source: Parcel) : this(
            source.readValue(Int::class.java.classLoader) as Int,
            source.readValue(Int::class.java.classLoader) as Int
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(singleRank)
        writeValue(doubleRank)
    }

    override fun describeContents() = 0
}
