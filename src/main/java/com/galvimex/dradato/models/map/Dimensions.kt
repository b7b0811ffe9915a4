/*
 * Holds a width and height pair that Gson reads and Android passes between components as a
 * Parcelable.
 */
package com.galvimex.dradato.models.map

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Dimensions(
	@SerializedName("width")
	var width: Int = 0,
	@SerializedName("height")
	var height: Int = 0
): Parcelable {

	/**
	 * Reads width and then height, in the same order that writeToParcel writes them. Swapping
	 * either side would exchange the two values.
	 */
	constructor(parcel: Parcel) : this(
			parcel.readInt(),
			parcel.readInt()) {}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeInt(width)
		parcel.writeInt(height)
	}

	override fun describeContents(): Int = 0

	/**
	 * CREATOR is the static field Android looks up to rebuild instances from a Parcel.
	 */
	companion object CREATOR : Parcelable.Creator<Dimensions> {
		override fun createFromParcel(parcel: Parcel): Dimensions {
			return Dimensions(parcel)
		}

		override fun newArray(size: Int): Array<Dimensions?> {
			return arrayOfNulls(size)
		}
	}
}
