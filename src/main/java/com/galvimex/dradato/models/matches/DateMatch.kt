/*
 * Carries a match's timing fields as Gson reads them from JSON and passes them through an Android
 * Parcel. A Parcel has no field names, so the Parcel constructor must read values in exactly the
 * order writeToParcel writes them; adding or moving a field means changing both lists together.
 */
package com.galvimex.dradato.models.matches

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DateMatch(
    @Expose
    @SerializedName("end")
    val end: Long?,
    @Expose
    @SerializedName("time")
    val time: Int?,
    @Expose
    @SerializedName("start_date")
    val startDate: Long?,
    @Expose
    @SerializedName("starting_at")
    val startingAt: String?,
    @Expose
    @SerializedName("starting_at_timestamp")
    val startingAtTimestamp: Long?,
    @Expose
    @SerializedName("not_before")
    val notBefore: String?,
    @Expose
    @SerializedName("not_before_timestamp")
    val notBeforeTimestamp: Long?,
    @Expose
    @SerializedName("dateSchedule")
    val dateSchedule: String?
) : Parcelable {
    /**
     * readValue returns an untyped value, so each one is cast back to its nullable type;
     * writeValue stores a type tag before each value, so a null end or time comes back as null
     * rather than zero.
     */
    constructor(source: Parcel) : this(
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readValue(String::class.java.classLoader) as String?,
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readValue(String::class.java.classLoader) as String?,
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeValue(end)
        writeValue(time)
        writeValue(startDate)
        writeValue(startingAt)
        writeValue(startingAtTimestamp)
        writeValue(notBefore)
        writeValue(notBeforeTimestamp)
        // The last field uses the plain string pair instead, matching readString at the end of the
        // constructor, and a null value still survives the round trip.
        writeString(dateSchedule)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateMatch> = object : Parcelable.Creator<DateMatch> {
            override fun createFromParcel(source: Parcel): DateMatch = DateMatch(source)
            override fun newArray(size: Int): Array<DateMatch?> = arrayOfNulls(size)
        }
    }
}
