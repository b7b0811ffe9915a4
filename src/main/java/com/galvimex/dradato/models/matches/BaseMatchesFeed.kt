/*
 * Parcelable base with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an instance round-trips empty. The @JvmField CREATOR gives the class the static
 * field Android looks up, and it always yields a BaseMatchesFeed.
 */
package com.galvimex.dradato.models.matches

import android.os.Parcel
import android.os.Parcelable

open class BaseMatchesFeed() : Parcelable {
    constructor(source: Parcel) : this() {
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseMatchesFeed> = object : Parcelable.Creator<BaseMatchesFeed> {
            override fun createFromParcel(source: Parcel): BaseMatchesFeed = BaseMatchesFeed(source)
            override fun newArray(size: Int): Array<BaseMatchesFeed?> = arrayOfNulls(size)
        }
    }
}
