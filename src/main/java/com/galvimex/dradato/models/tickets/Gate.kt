/*
 * Gate model read from the JSON keys id, code and default and sent through Android parcels.
 * Because every parameter has a default, Kotlin also gives it a no-argument constructor.
 */
package com.galvimex.dradato.models.tickets

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Gate(

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("code")
    val code: String = "",

    @SerializedName("default")
    val default: Boolean = false
) : Parcelable {
    /**
     * Reads in the same order as writeToParcel. The flag comes back true only for 1, and a null
     * code makes the !! throw.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        1 == source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(code)
        // A Boolean is stored as an int: true becomes 1 and false becomes 0.
        dest.writeInt(if (default) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gate> = object : Parcelable.Creator<Gate> {
            override fun createFromParcel(source: Parcel): Gate = Gate(source)
            override fun newArray(size: Int): Array<Gate?> = arrayOfNulls(size)
        }
    }
}
