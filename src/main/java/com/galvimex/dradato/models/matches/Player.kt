/*
 * Gson player record that can also be passed through an Android Parcel. writeToParcel writes the
 * fields in declaration order, and the Parcel constructor reads them back in that same order, so
 * the two must always change together. The companion CREATOR rebuilds instances through that
 * constructor.
 */
package com.galvimex.dradato.models.matches

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Player(
        @Expose
        @SerializedName("id") val id: Int? = 0,
        @Expose
        @SerializedName("firstName") val firstName: String? = "",
        @Expose
        @SerializedName("lastName") val lastName: String? = "",
        @Expose
        @SerializedName("shortName") val shortName: String? = "",
        @Expose
        @SerializedName("country") val country: String? = "",
        @Expose
        @SerializedName("sex") val sex: String = "",
        @Expose
        @SerializedName("thumb") val thumb: String = "",
        @Expose
        @SerializedName("ranking") val ranking: Ranking? = null,
        @Expose
        @SerializedName("service") val service: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Player> = object : Parcelable.Creator<Player> {
            override fun createFromParcel(source: Parcel): Player {
                return Player(source)
            }

            override fun newArray(size: Int): Array<Player?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * id is read with readValue, so a null id comes back as null. service is read back from an
     * int, where 1 means true and 0 means false.
     */
    constructor(source: Parcel) : this(
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()!!,
            source.readString()!!,
            source.readParcelable<Ranking>(Ranking::class.java.classLoader),
            1 == source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(id)
        writeString(firstName)
        writeString(lastName)
        writeString(shortName)
        writeString(country)
        writeString(sex)
        writeString(thumb)
        // Ranking is stored as its own nested Parcelable, and a null ranking is written and read
        // back as null.
        writeParcelable(ranking, 0)
        writeInt((if (service) 1 else 0))
    }

    override fun describeContents() = 0
}
