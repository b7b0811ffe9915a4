/*
 * Rebuilds HelpSpinnerState from a Parcel, reading the fields in the same order that writeToParcel
 * writes them.
 */
package app.ui.help

import android.os.Parcel
import android.os.Parcelable

class HelpSpinnerStateCreator : Parcelable.Creator<HelpSpinnerState> {

    override fun createFromParcel(source: Parcel): HelpSpinnerState {
        return HelpSpinnerState(source).apply {
            showEmptyValue = source.readByte() != 0.toByte()
            data = source.createStringArrayList()
            emptyText = source.readString().orEmpty()
            // A null error message comes back as an empty string. SpinnerAdapter treats that like
            // null, because it only shows non-blank errors.
            errorMessage = source.readString().orEmpty()
            selectedItem = source.readInt()
        }
    }

    override fun newArray(size: Int): Array<HelpSpinnerState?> = arrayOfNulls(size)
}
