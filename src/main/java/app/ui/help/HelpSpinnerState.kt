/*
 * Saved-state holder for SpinnerView that carries its list, placeholder text and flag, selection
 * and error message across view recreation. HelpSpinnerStateCreator rebuilds it from a Parcel.
 */
package app.ui.help

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class HelpSpinnerState : View.BaseSavedState {
    var showEmptyValue = true
    var data: List<String>? = null
    var emptyText: String = ""
    var selectedItem: Int = -1
    var errorMessage: String? = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpSpinnerState> = HelpSpinnerStateCreator()
    }

    constructor(parcel: Parcel) : super(parcel)
    constructor(superState: Parcelable) : super(superState)

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in HelpSpinnerStateCreator. The Boolean is
     * written as a single byte, 1 for true and 0 for false.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        with(out) {
            writeByte(if (showEmptyValue) 1.toByte() else 0.toByte())
            writeStringList(data)
            writeString(emptyText)
            writeString(errorMessage)
            writeInt(selectedItem)
        }
    }
}
