/*
 * Rebuilds a PrizesSectionPrimary from a parcel that holds one string, which readString may return
 * as null. newArray gives null-filled arrays.
 */
package app.gaming.model

import android.os.Parcel
import android.os.Parcelable
import app.gaming.model.GamingSection.PrizesSection.PrizesSectionPrimary

class PrizesSectionPrimaryCreator : Parcelable.Creator<PrizesSectionPrimary> {
    override fun createFromParcel(parcelIn: Parcel): PrizesSectionPrimary {
        return PrizesSectionPrimary(parcelIn.readString())
    }

    override fun newArray(size: Int): Array<PrizesSectionPrimary?> {
        return arrayOfNulls(size)
    }
}
