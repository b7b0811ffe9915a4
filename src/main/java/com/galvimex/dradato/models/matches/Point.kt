/*
 * Gson model that holds the two sides' current points as strings under the keys A and B. It is
 * parcelled as two strings, read back in the order they were written.
 */
package com.galvimex.dradato.models.matches

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Point(
        @Expose
        @SerializedName("A") var pointA: String? = "",
        @Expose
        @SerializedName("B") var pointB: String? = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Point> = object : Parcelable.Creator<Point> {
            override fun createFromParcel(source: Parcel): Point {
                return Point(source)
            }

            override fun newArray(size: Int): Array<Point?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A null string read from the parcel becomes an empty string, so a point that was null does
     * not come back as null.
     */
    constructor(source: Parcel) : this(source.readString() ?: "", source.readString() ?: "")

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(pointA)
        writeString(pointB)
    }

    override fun describeContents() = 0
}
