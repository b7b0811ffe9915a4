/*
 * Rebuilds a Dimensions from a parcel by reading the width, then the height, the order
 * Dimensions.writeToParcel writes them.
 */
package app.gaming.model

import android.os.Parcel
import android.os.Parcelable
import app.gaming.model.GamingSection.Dimensions

class DimensionsCreator : Parcelable.Creator<Dimensions> {
    override fun createFromParcel(parcelIn: Parcel): Dimensions {
        return Dimensions(parcelIn.readInt(), parcelIn.readInt())
    }

    override fun newArray(size: Int): Array<Dimensions?> {
        return arrayOfNulls(size)
    }
}
