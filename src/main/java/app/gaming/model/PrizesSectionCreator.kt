/*
 * Rebuilds a PrizesSection from a parcel. It reads the primary section first, then an int count,
 * then that many prize items, each with its own creator.
 */
package app.gaming.model

import android.os.Parcel
import android.os.Parcelable
import app.gaming.model.GamingSection.PrizeItem
import app.gaming.model.GamingSection.PrizesSection
import app.gaming.model.GamingSection.PrizesSection.PrizesSectionPrimary

class PrizesSectionCreator : Parcelable.Creator<PrizesSection> {
    override fun createFromParcel(parcelIn: Parcel): PrizesSection {
        // Read in PrizesSection.writeToParcel's order: the primary section, the count, the items.
        val section = PrizesSectionPrimary.CREATOR.createFromParcel(parcelIn)
        // A count of 0 gives an empty list; a negative count makes List throw.
        val items = List(parcelIn.readInt()) { PrizeItem.CREATOR.createFromParcel(parcelIn) }
        return PrizesSection(section, items)
    }

    override fun newArray(size: Int): Array<PrizesSection?> {
        return arrayOfNulls(size)
    }
}
