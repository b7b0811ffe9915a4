package app.gaming.model

import android.os.Parcel
import android.os.Parcelable
import app.gaming.model.GamingSection.Image
import app.gaming.model.GamingSection.PrizeItem

/**
 * Rebuilds a PrizeItem from a parcel in PrizeItem.writeToParcel's order: a 0/1 flag, the icon
 * image only after a 1, then the label, which is read last.
 */
class PrizeItemCreator : Parcelable.Creator<PrizeItem> {
    override fun createFromParcel(parcelIn: Parcel): PrizeItem {
        val icon = if (parcelIn.readInt() == 0) {
            null
        } else {
            Image.CREATOR.createFromParcel(parcelIn)
        }
        return PrizeItem(
            icon,
            parcelIn.readString()
        )
    }

    override fun newArray(size: Int): Array<PrizeItem?> {
        return arrayOfNulls(size)
    }
}
