/*
 * Holds one ticket as received from JSON, with Gson mapping each key named in @SerializedName onto
 * the matching property, and lets the ticket travel between Android components as a Parcelable.
 * The secondary constructor and writeToParcel must handle the same fields in the same order,
 * because a Parcel stores values by position and not by name. CREATOR builds tickets through that
 * constructor. The small helper methods compare single fields against the constants in the
 * companion object.
 */
package com.galvimex.dradato.models.tickets

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class Ticket constructor(
    @SerializedName("idCommande")
    var idCommande: String = "",
    @SerializedName("clientId")
    var clientId: String = "",
    @SerializedName("format")
    var format: Int = 0,
    @SerializedName("venueId")
    var venueId: Int = 0,
    @SerializedName("id")
    var id: String = "",
    @SerializedName("barCode")
    var barCode: String = "",
    @SerializedName("label")
    var label: String = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("categoryLabel")
    var categoryLabel: String = "",
    @SerializedName("date")
    var date: String = "",
    @SerializedName("lastMTicketVersion")
    var lastMTicketVersion: String = "",
    @SerializedName("isFreeSeating")
    var isFreeSeating: Boolean = false,
    @SerializedName("status")
    var status: String = "",
    @SerializedName("price")
    var price: Float = 0f,
    @SerializedName("stand")
    var stand: String = "",
    @SerializedName("zone")
    var zone: String? = "",
    @SerializedName("access")
    var access: String? = "",
    @SerializedName("stairs")
    var stairs: String? = "",
    @SerializedName("row")
    var row: String? = "",
    @SerializedName("seatNumber")
    var seatNumber: String? = "",
    @SerializedName("spectator")
    var spectator: Spectator? = Spectator(),
    @SerializedName("isBuyer")
    var isBuyer: Boolean = false,
    @SerializedName("isRecipient")
    var isRecipient: Boolean = false,
    @SerializedName("eTicketIsDownloadable")
    var eTicketIsDownloadable: Boolean = false,
    @SerializedName("forwardingIsAuthorized")
    var forwardingIsAuthorized: Boolean = false,
    @SerializedName("contingents")
    var contingents: List<String> = listOf(),
    @SerializedName("contingentId")
    var contingentId: String = "",
    @SerializedName("contingentLabel")
    var contingentLabel: String = "",
    @SerializedName("gates")
    var gates: List<Gate> = listOf()
) : Parcelable {

    /**
     * Check if the ticket has no id
     */
    fun isEmptyTicket(): Boolean = TextUtils.isEmpty(id)

    /**
     *
     * Check if the ticket is assigned to some one
     */
    fun isAssigned(): Boolean = status == Ticket.ASSIGNED

    /**
     * Check if is a reservation
     */
    fun isReservation(): Boolean = stand == RESERVATION


    // Rebuilds a ticket by reading values in exactly the order writeToParcel writes them. Each
    // boolean comes back from an int, where only 1 means true. The `!!` reads throw if a non-null
    // field was parcelled as null, while zone, access, stairs, row, seatNumber and spectator keep
    // a null as null.
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        source.readInt(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        1 == source.readInt(),
        source.readString()!!,
        source.readFloat(),
        source.readString()!!,
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable<Spectator>(Spectator::class.java.classLoader),
        1 == source.readInt(),
        1 == source.readInt(),
        1 == source.readInt(),
        1 == source.readInt(),
        source.createStringArrayList()!!,
        source.readString()!!,
        source.readString()!!,
        source.createTypedArrayList(Gate.CREATOR)!!
    )

    // Any field that is added, removed or moved must change here and in the Parcel constructor at
    // the same position, or every later value is read into the wrong property.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(idCommande)
        writeString(clientId)
        writeInt(format)
        writeInt(venueId)
        writeString(id)
        writeString(barCode)
        writeString(label)
        writeString(type)
        writeString(categoryLabel)
        writeString(date)
        writeString(lastMTicketVersion)
        // Booleans are written as 1 or 0 so that the constructor's `1 == readInt()` turns them
        // back, for example false is written as 0 and read back as false.
        writeInt((if (isFreeSeating) 1 else 0))
        writeString(status)
        writeFloat(price)
        writeString(stand)
        writeString(zone)
        writeString(access)
        writeString(stairs)
        writeString(row)
        writeString(seatNumber)
        // A null spectator is written as a null Parcelable and is read back as null by
        // readParcelable.
        writeParcelable(spectator, 0)
        writeInt((if (isBuyer) 1 else 0))
        writeInt((if (isRecipient) 1 else 0))
        writeInt((if (eTicketIsDownloadable) 1 else 0))
        writeInt((if (forwardingIsAuthorized) 1 else 0))
        // Pairs with createStringArrayList in the constructor, so an empty list comes back as an
        // empty list.
        writeStringList(contingents)
        writeString(contingentId)
        writeString(contingentLabel)
        // Pairs with createTypedArrayList(Gate.CREATOR), so each gate is written through Gate's
        // own Parcelable code.
        writeTypedList(gates)
    }

    // Returns 0 because none of the written fields carries a file descriptor.
    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Ticket?> = object : Parcelable.Creator<Ticket?> {

            override fun createFromParcel(source: Parcel): Ticket = Ticket(source)

            // The array starts filled with nulls, which is why the creator is typed on Ticket?.
            override fun newArray(size: Int): Array<Ticket?> = arrayOfNulls(size)

        }

        /**
         * isReservation compares stand against this value exactly, so a different letter case does
         * not count.
         */
        const val RESERVATION = "RESERVATION"

        const val TABLE_NAME = "Tickets"

        /**
         * isAssigned uses a case-sensitive comparison, so a status of "Assigned" makes it return
         * false.
         */
        const val ASSIGNED = "assigned"

        const val LOGES_CATEGORY = "Loges"
    }

}
