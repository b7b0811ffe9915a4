/*
 * Describes a map category that Gson fills from the JSON keys named in each @SerializedName, and
 * that Android can pass between components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the same seven fields in the same order. The CREATOR companion hands each
 * incoming Parcel to that constructor.
 */
package com.galvimex.dradato.models.map.category

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class Category(@SerializedName("title")
    val title: String? = null,
               @SerializedName("color")
    val color: String? = null,
               @SerializedName("is_enabled")
    val isEnabled: Boolean? = null,
               @SerializedName("is_navigation")
    val isNavigation: Boolean? = null,
               @SerializedName("subtype")
    val subtype: String? = null,
               @SerializedName("order_index")
    val orderIndex: Int = 0,
               @SerializedName("icon")
    val icon: Icon? = null) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A null title, color or subtype
     * comes back as an empty string, while the two Booleans keep null apart from false.
     */
    constructor(parcel: Parcel) : this(
            title = parcel.readString() ?: "",
            color = parcel.readString() ?: "",
            isEnabled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            isNavigation = parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            subtype = parcel.readString() ?: "",
            orderIndex = parcel.readInt(),
            icon = parcel.readParcelable(Icon::class.java.classLoader))

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(title)
            writeString(color)
            // writeValue, paired with readValue in the Parcel constructor, lets a null Boolean
            // survive the round trip.
            writeValue(isEnabled)
            writeValue(isNavigation)
            writeString(subtype)
            writeInt(orderIndex)
            writeParcelable(icon, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(source: Parcel) = Category(source)

        override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)

        const val DEFAULT_CATEGORY = "Animation"

        const val GENERAL_TYPE = "General"

        const val TRANSPORT_TYPE = "Transport"
    }
}
