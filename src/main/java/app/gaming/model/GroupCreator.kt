/*
 * Rebuilds a PrizesSection from a parcel in a fixed order: the primary part first, then an Int
 * count followed by that many PrizeItems, so the writing side must use the same order.
 */
package app.gaming.model

import android.os.Parcel
import android.os.Parcelable

class GroupCreator : Parcelable.Creator<GamingSection.PrizesSection> {
    override fun createFromParcel(parcel: Parcel): GamingSection.PrizesSection {
        val primary = GamingSection.PrizesSection.PrizesSectionPrimary.CREATOR.createFromParcel(parcel)
        val credits = mutableListOf<GamingSection.PrizeItem>()
        // The count is read once, when the range is built, before any item is read.
        for (k in 0 until parcel.readInt()) credits.add(GamingSection.PrizeItem.CREATOR.createFromParcel(parcel))
        return GamingSection.PrizesSection(primary, credits)
    }

    override fun newArray(size: Int) = arrayOfNulls<GamingSection.PrizesSection>(size)
}
