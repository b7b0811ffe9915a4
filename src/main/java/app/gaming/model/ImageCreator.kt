package app.gaming.model

import android.os.Parcel
import android.os.Parcelable
import app.gaming.model.GamingSection.Dimensions
import app.gaming.model.GamingSection.Image

/**
 * Rebuilds an Image from a parcel in the order Image.writeToParcel writes it: the url, then a 0/1
 * flag, and the nested dimensions only after a 1.
 */
class ImageCreator : Parcelable.Creator<Image> {
    override fun createFromParcel(parcelIn: Parcel): Image {
        val url = parcelIn.readString()
        val dimensions = if (parcelIn.readInt() == 0) {
            null
        } else {
            Dimensions.CREATOR.createFromParcel(parcelIn)
        }
        return Image(url = url, dimensions = dimensions)
    }

    override fun newArray(size: Int): Array<Image?> {
        return arrayOfNulls(size)
    }
}
