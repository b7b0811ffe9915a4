package com.galvimex.dradato.models.map

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ImageData(
    @SerializedName("dimensions")
    var dimensions: Dimensions? = null,
    @SerializedName("alt")
    var alt: String? = null,
    @SerializedName("copyright")
    var copyright: String? = null,
    @SerializedName("url")
    var url: String? = null
) : Parcelable {

    /**
     * Reads the fields back in the order that writeToParcel writes them. If one side's order
     * changes without the other, the strings swap places or the read fails.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Dimensions::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(dimensions, flags)
        parcel.writeString(alt)
        parcel.writeString(copyright)
        parcel.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImageData> {
        override fun createFromParcel(parcel: Parcel) = ImageData(parcel)

        override fun newArray(size: Int): Array<ImageData?> = arrayOfNulls(size)
    }
}
