/*
 * Gson model of a live score: who is serving, the list of sets and the current point. It parcels
 * the server as a string, the sets as a typed list built with Set.CREATOR, and the point as a
 * nested Parcelable. These are read back in the same order.
 */
package com.galvimex.dradato.models.matches

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Score(
        @Expose
        @SerializedName("servingPlayer") val servingPlayer: String? = "",
        @Expose
        @SerializedName("sets") val sets: List<Set>? = listOf(),
        @Expose
        @SerializedName("point") val point: Point? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Score> = object : Parcelable.Creator<Score> {
            override fun createFromParcel(source: Parcel): Score {
                return Score(source)
            }

            override fun newArray(size: Int): Array<Score?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A null serving player comes back as an empty string. If a null sets list was written,
     * createTypedArrayList returns null.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.createTypedArrayList(Set.CREATOR),
            source.readParcelable<Point>(Point::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(servingPlayer)
        writeTypedList(sets)
        writeParcelable(point, 0)
    }

    override fun describeContents() = 0
}
