/*
 * Holds a category icon's URL, dimensions and a path string, parcelled in that order.
 */
package com.galvimex.dradato.models.map.category

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.map.Dimensions

/**
 * The only constructor takes a Parcel, and the property initializers read from it top to bottom.
 * Declaration order must therefore match writeToParcel, and null strings come back as empty.
 */
class Icon(parcel: Parcel) : Parcelable {

    @SerializedName("url")
    var url: String? = parcel.readString() ?: ""

    @SerializedName("dimensions")
    var dimensions: Dimensions? = parcel.readParcelable(Dimensions::class.java.classLoader)

    var pathIcon: String? = parcel.readString() ?: ""

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(url)
            writeParcelable(dimensions, flags)
            writeString(pathIcon)
        }
    }

    companion object CREATOR : Parcelable.Creator<Icon> {
        override fun createFromParcel(source: Parcel) = Icon(source)

        override fun newArray(size: Int): Array<Icon?> = arrayOfNulls(size)
    }
}
