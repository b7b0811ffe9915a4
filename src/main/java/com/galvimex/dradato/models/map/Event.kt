package com.galvimex.dradato.models.map

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An activity of the agenda, stored in the Event table (models/db/EventDao_Impl) with its poi
 * link and image flattened into the row. dbId 0 lets the database choose the row id.
 */
class Event(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("start_time")
    var startTime: String? = null,
    @SerializedName("end_time")
    var endTime: String? = null,
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("subcategory1")
    var subcategory1: String? = null,
    @SerializedName("subcategory2")
    var subcategory2: String? = null,
    @SerializedName("subcategory3")
    var subcategory3: String? = null,
    @SerializedName("poi")
    var poi: Poi? = null,
    @SerializedName("body")
    var body: String? = null,
    @SerializedName("image")
    var image: ImageData? = null,
    var dbId: Long = 0,
    var visitTime: String? = null,
    var isNotificationShowed: Boolean = false
) : Parcelable {

    /** The event's subcategories that are set, in order; each gives one tag. */
    val subCategories: List<String>
        get() = listOfNotNull(subcategory1, subcategory2, subcategory3)

    /** The link to the event's poi document; shortId and place are filled from the loaded poi. */
    class Poi(
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("type")
        var type: String? = null,
        @SerializedName("uid")
        var uid: String? = null,
        var shortId: String? = null,
        var place: String? = null
    )

    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(),
        if (parcel.readInt() == 1) Poi(parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString()) else null,
        parcel.readString(),
        parcel.readParcelable(ImageData::class.java.classLoader),
        parcel.readLong(), parcel.readString(), parcel.readInt() == 1
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(title, startTime, endTime, category, subcategory1, subcategory2, subcategory3)
            .forEach { parcel.writeString(it) }
        val link = poi
        parcel.writeInt(if (link == null) 0 else 1)
        if (link != null) listOf(link.id, link.type, link.uid, link.shortId, link.place).forEach { parcel.writeString(it) }
        parcel.writeString(body)
        parcel.writeParcelable(image, flags)
        parcel.writeLong(dbId)
        parcel.writeString(visitTime)
        parcel.writeInt(if (isNotificationShowed) 1 else 0)
    }

    /**
     * The same activity as sent by the server: the local dbId, visit time and notification flag,
     * and the poi's loaded short id and place, are left out (EventsZipFunction matches on this).
     */
    override fun equals(other: Any?) = other is Event && key() == other.key()

    override fun hashCode() = key().hashCode()

    private fun key() = listOf(title, startTime, endTime, category, subcategory1, subcategory2, subcategory3, body, poi?.id)

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel) = Event(parcel)

        override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
    }
}
