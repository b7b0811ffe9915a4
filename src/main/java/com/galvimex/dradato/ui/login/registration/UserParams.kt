/*
 * Carries the user's gender, names, email and birth date between screens as a Parcelable, writing
 * and reading the fields in the same fixed order.
 */
package com.galvimex.dradato.ui.login.registration

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class UserParams(val gender: String?,
                      val firstName: String?,
                      val lastName: String?,
                      val email: String?,
                      val date: Date?) : Parcelable {

    /**
     * Must read in exactly the order writeToParcel writes; a null string comes back as an empty
     * one, and a value that is not a Date comes back as a null date.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readSerializable() as? Date) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gender)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        parcel.writeSerializable(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserParams> {
        override fun createFromParcel(parcel: Parcel): UserParams {
            return UserParams(parcel)
        }

        override fun newArray(size: Int): Array<UserParams?> {
            return arrayOfNulls(size)
        }
    }
}
