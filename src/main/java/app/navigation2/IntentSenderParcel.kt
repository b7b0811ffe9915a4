/*
 * Wraps an IntentSender with an optional fill-in Intent and two int flag values so they can travel
 * together through a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order.
 */
package app.navigation2

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

/** Parcelable holder for an [IntentSender] together with its fill-in [Intent] and flag values. */
class IntentSenderParcel(
    val intentSender: IntentSender,
    val intent: Intent?,
    val fillInFlags: Int,
    val flagsMask: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The fields are written as sender, intent, fillInFlags, flagsMask. createFromParcel reads
     * them back in that exact sequence, so reordering either side would swap the two ints or
     * misread the parcelables.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(intent, flags)
        dest.writeInt(fillInFlags)
        dest.writeInt(flagsMask)
    }

    companion object CREATOR : Parcelable.Creator<IntentSenderParcel> {
        /**
         * Only the sender is asserted non-null; the fill-in intent may come back null, matching
         * its nullable property.
         */
        override fun createFromParcel(source: Parcel): IntentSenderParcel =
                IntentSenderParcel(source.readParcelable(null)!!,
                                   source.readParcelable(null),
                                   source.readInt(),
                                   source.readInt())

        override fun newArray(size: Int): Array<IntentSenderParcel?> = arrayOfNulls(size)
    }
}
