/*
 * Wraps a Spinner of strings that can show a placeholder in place of any item. Setting data
 * rebuilds the adapter and turns on showEmptyValue, so every row renders emptyText, with
 * errorMessage shown as a field error, until the flag is cleared. Subclasses adjust layouts,
 * trimming, colours and item views through open members, and these fields are carried across
 * recreation in a parcelable SavedState.
 */
package com.galvimex.dradato.ui.login.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.Spinner
import android.widget.TextView
import com.galvimex.androlandgarros.R

open class LoginSpinnerView : FrameLayout {

    /**
     * Replaced on every data assignment; null until data is first set, so the setters that notify
     * it do nothing before then.
     */
    private var spinnerAdapter: SpinnerAdapter? = null
    var itemSelectedListener: ((Long) -> Unit)? = null

    /**
     * Notifying the adapter redraws the rows, so a non-blank error appears on the placeholder view
     * straight away.
     */
    var errorMessage: String? = null
        set(value) {
            field = value
            spinnerAdapter?.notifyDataSetChanged()
        }

    open val customTextColorForSelectedItem: Int? get() = null
    open val customSpinnerBackground: Drawable? get() = null

    /**
     * For example [" A ", "B"] with shouldTrimItems true is stored as ["A", "B"]; null is stored
     * as null but displayed as an empty list.
     */
    var data: List<String>? = null
        set(value) {
            if (!value.isNullOrEmpty() && shouldTrimItems()) {
                field = value.map { it.trim() }
            } else {
                field = value
            }
            spinnerAdapter =
                SpinnerAdapter(context, (field ?: emptyList()).toTypedArray()).apply {
                    setDropDownViewResource(dropDownViewResource)
                }
            findViewById<Spinner>(R.id.spinner).adapter = spinnerAdapter
            spinnerAdapter?.notifyDataSetChanged()
            // Any new list starts out showing the placeholder again, whatever was chosen before.
            showEmptyValue = true
            firstLaunch = true
        }

    open val defaultSimpleItemLayoutTextViewOnly: Int get() = R.layout.item_simple_spinner

    open val dropDownViewResource: Int get() = R.layout.item_dropdown_spinner

    open fun shouldTrimItems(): Boolean = false

    var firstLaunch = true

    var showEmptyValue: Boolean = true
        set(value) {
            field = value
            spinnerAdapter?.notifyDataSetChanged()
        }

    var emptyText: String = ""

    /**
     * Returns -1 while the placeholder is showing, even if the spinner itself has a position;
     * setting it changes only the spinner position and leaves showEmptyValue as it is.
     */
    var selectedItem: Int
        get() = if (showEmptyValue) -1 else findViewById<Spinner>(R.id.spinner).selectedItemPosition
        set(value) {
            findViewById<Spinner>(R.id.spinner).setSelection(value)
        }

    open fun useDialogLayout(): Boolean = false

    /**
     * useDialogLayout and customSpinnerBackground are read during construction, so overrides must
     * return values that need no subclass field.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val layoutId = if (useDialogLayout()) {
            R.layout.view_login_spinner_dialog
        } else {
            R.layout.view_login_spinner
        }
        View.inflate(context, layoutId, this)
        customSpinnerBackground?.let { background ->
            findViewById<Spinner>(R.id.spinner).background = background
        }
        findViewById<Spinner>(R.id.spinner).onItemSelectedListener = SpinnerItemSelectedListener(this)
    }

    /**
     * Repeats the two-argument setup for callers passing a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val layoutId = if (useDialogLayout()) {
            R.layout.view_login_spinner_dialog
        } else {
            R.layout.view_login_spinner
        }
        View.inflate(context, layoutId, this)
        customSpinnerBackground?.let { background ->
            findViewById<Spinner>(R.id.spinner).background = background
        }
        findViewById<Spinner>(R.id.spinner).onItemSelectedListener = SpinnerItemSelectedListener(this)
    }

    /**
     * Used for every row while showEmptyValue is true, whatever the position.
     */
    open fun createEmptyView(emptyText: String, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_simple_spinner_light, parent, false)
            .apply {
                val textView: TextView = findViewById(android.R.id.text1)
                textView.text = emptyText
                if (!errorMessage.isNullOrBlank()) {
                    textView.error = errorMessage
                }
            }
    }

    open fun createItemView(item: String, convertView: View?, parent: ViewGroup): View? = null


    private inner class SpinnerAdapter(context: Context, items: Array<String>) :
        ArrayAdapter<String>(context, defaultSimpleItemLayoutTextViewOnly, items) {

        /**
         * Turning off single-line mode is posted, so it runs after this call returns and long
         * entries can wrap in the drop-down list.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
            return super.getDropDownView(position, convertView, parent).apply {
                if (this is TextView) {
                    post {
                        setSingleLine(false)
                    }
                }
            }
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A view from createItemView wins; otherwise the default row is used and, since
            // selectedItem is non-negative here only when a position is selected, it is tinted
            // with customTextColorForSelectedItem if one is given, which requires the default
            // layout's root to be a TextView.
            return when {
                showEmptyValue -> createEmptyView(emptyText, parent)
                else -> createItemView(getItem(position).orEmpty(), convertView, parent)
                    ?: super.getView(position, convertView, parent).also { dv ->
                        if (selectedItem >= 0) {
                            customTextColorForSelectedItem?.let { color ->
                                (dv as TextView).setTextColor(color)
                            }
                        }
                    }
            }
        }
    }

    private class SavedState : View.BaseSavedState {
        private var data: List<String>? = null
        private var emptyText: String = ""
        private var errorMessage: String? = null
        private var showEmptyValue: Boolean = true
        private var selectedItem: Int = -1

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one side without
         * the other misreads the parcel.
         */
        constructor(parcel: Parcel) : super(parcel) {
            showEmptyValue = parcel.readByte() != 0.toByte()
            data = parcel.createStringArrayList()
            emptyText = parcel.readString().orEmpty()
            // A saved null error message comes back as an empty string.
            errorMessage = parcel.readString().orEmpty()
            selectedItem = parcel.readInt()
        }

        constructor(superState: Parcelable) : super(superState)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            parcel.writeByte(if (showEmptyValue) 1 else 0)
            parcel.writeStringList(data)
            parcel.writeString(emptyText)
            parcel.writeString(errorMessage)
            parcel.writeInt(selectedItem)
        }

        override fun describeContents(): Int {
            return 0
        }

        fun getData2(): List<String>? {
            return data
        }

        fun setData2(data: List<String>?) {
            this.data = data
        }

        fun getEmptyText2(): String {
            return emptyText
        }

        fun setEmptyText2(emptyText: String) {
            this.emptyText = emptyText
        }

        fun getShowEmptyValue2(): Boolean {
            return showEmptyValue
        }

        fun setShowEmptyValue2(showEmptyValue: Boolean) {
            this.showEmptyValue = showEmptyValue
        }

        fun getErrorMessage2(): String? {
            return errorMessage
        }

        fun getSelectedItem2(): Int {
            return selectedItem
        }

        fun setErrorMessage2(errorMessage: String?) {
            this.errorMessage = errorMessage
        }

        fun setSelectedItem2(selectedItem: Int) {
            this.selectedItem = selectedItem
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The order matters: assigning data forces showEmptyValue back to true, so the saved flag is
     * applied after data, and the selection only when one was saved.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            emptyText = state.getEmptyText2()
            data = state.getData2()
            showEmptyValue = state.getShowEmptyValue2()
            // A saved -1 means the placeholder was showing, so the spinner position is left
            // untouched.
            if (state.getSelectedItem2() >= 0) {
                selectedItem = state.getSelectedItem2()
            }
            errorMessage = state.getErrorMessage2()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // The non-null assertion throws if the parent returns no state.
        val superState = super.onSaveInstanceState()!!
        val savedState = SavedState(superState)
        savedState.setData2(data)
        savedState.setEmptyText2(emptyText)
        savedState.setErrorMessage2(errorMessage)
        savedState.setShowEmptyValue2(showEmptyValue)
        // Saves -1 while the placeholder is showing, because the getter reports that instead of
        // the spinner position.
        savedState.setSelectedItem2(selectedItem)
        return savedState
    }
}
