/*
 * Payment transaction result parsed from JSON and passed between components as a Parcelable. All
 * twelve fields are strings. The Parcel constructor reads them back in the order writeToParcel
 * writes them, and CREATOR rebuilds instances from a Parcel. Two computed properties interpret the
 * raw data: orderState maps state to the State enum, and reasonError parses the reason string as
 * JSON into a Reason.
 */
package com.galvimex.dradato.models.hipay

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.api.RgApi

class Transaction(
        @SerializedName("state") val state: String?,
        @SerializedName("reason") val reason: String?,
        @SerializedName("forwardUrl") val forwardUrl: String?,
        @SerializedName("mid") val mid: String?,
        @SerializedName("attemptId") val attemptId: String?,
        @SerializedName("authorizationCode") val authorizationCode: String?,
        @SerializedName("transactionReference") val transactionReference: String?,
        @SerializedName("dateCreated") val dateCreated: String?,
        @SerializedName("status") val status: String?,
        @SerializedName("message") val message: String?,
        @SerializedName("authorizedAmount") val authorizedAmount: String?,
        @SerializedName("capturedAmount") val capturedAmount: String?) : Parcelable {
    /**
     * The order must mirror writeToParcel field for field. A null that was written is restored as
     * an empty string.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: "",
            source.readString() ?: ""
    )

    /**
     * Computed on each read: only the exact string "completed" gives COMPLETED. Any other value,
     * including null or "", gives DECLINED.
     */
    var orderState: State? = null
    get() = if (state == State.COMPLETED.state) State.COMPLETED else State.DECLINED

    /**
     * Parses reason with the shared RgApi Gson instance on every access, so reason is expected to
     * hold a JSON object with a code and a message.
     */
    var reasonError: Reason? = null
        get() = RgApi.GSON.fromJson(reason, Reason::class.java)

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(state)
        writeString(reason)
        writeString(forwardUrl)
        writeString(mid)
        writeString(attemptId)
        writeString(authorizationCode)
        writeString(transactionReference)
        writeString(dateCreated)
        writeString(status)
        writeString(message)
        writeString(authorizedAmount)
        writeString(capturedAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * state holds the wire string that orderState compares against.
     */
    enum class State(val state: String) {
        COMPLETED("completed"),
        DECLINED("declined");
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Transaction> = object : Parcelable.Creator<Transaction> {
            override fun createFromParcel(source: Parcel): Transaction = Transaction(source)
            override fun newArray(size: Int): Array<Transaction?> = arrayOfNulls(size)
        }
    }
}
