/*
 * Rebuilds a PrizesSectionPrimary from one string read from the parcel; newArray supplies
 * null-filled arrays of the requested size.
 */
package app.gaming.model

import android.os.Parcel
import android.os.Parcelable

class ItemCreator : Parcelable.Creator<GamingSection.PrizesSection.PrizesSectionPrimary> {
    override fun createFromParcel(parcel: Parcel) = GamingSection.PrizesSection.PrizesSectionPrimary(parcel.readString())

    override fun newArray(size: Int) = arrayOfNulls<GamingSection.PrizesSection.PrizesSectionPrimary>(size)
}
