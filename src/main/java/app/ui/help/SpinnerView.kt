/*
 * Base frame-layout spinner that holds a list of strings, a placeholder mode and an error message,
 * and rebuilds its SpinnerAdapter whenever the list changes. Setting data capitalises each entry,
 * installs a new adapter on the child Spinner with id spinner, and switches back to the
 * placeholder. Changing showEmptyValue or errorMessage only refreshes the existing adapter. State
 * is saved into HelpSpinnerState and restored in an order that lets the saved flags override what
 * the data setter resets.
 */
package app.ui.help

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.Spinner
import com.galvimex.androlandgarros.R

abstract class SpinnerView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    protected var spinnerAdapter: SpinnerAdapter? = null

    open val defaultSimpleItemLayoutTextViewOnly: Int get() = R.layout.item_simple_spinner

    open val dropDownViewResource: Int get() = R.layout.item_dropdown_spinner

    open val customSpinnerBackground: Drawable? get() = null

    open val customTextColorForSelectedItem: Int? get() = null

    var itemSelectedListener: ((String) -> Unit)? = null

    var showEmptyValue: Boolean = false
        set(value) {
            field = value
            spinnerAdapter?.notifyDataSetChanged()
        }

    var data: List<String>? = null
        set(value) {
            // Null and empty lists are stored unchanged. Otherwise each entry is capitalised.
            field = if (value.isNullOrEmpty()) value
            else value.map { it.replaceFirstChar { first -> first.titlecase() } }
            // For example, ["apple", "pear"] becomes the adapter array ["Apple", "Pear"], and null
            // gives an empty array.
            val adapterValue = field.orEmpty().toTypedArray()
            spinnerAdapter = SpinnerAdapter(this, context, adapterValue).apply {
                setDropDownViewResource(dropDownViewResource)
            }
            findViewById<Spinner>(R.id.spinner).adapter = spinnerAdapter
            spinnerAdapter?.notifyDataSetChanged()
            // Every new list returns to the placeholder, so selectedItem reads -1 until
            // showEmptyValue is cleared.
            showEmptyValue = true
            firstLaunch = true
        }

    /**
     * Reports -1 while the placeholder is shown, whatever position the underlying Spinner holds.
     */
    var selectedItem: Int
        get() = if (showEmptyValue) -1 else findViewById<Spinner>(R.id.spinner).selectedItemPosition
        set(value) = findViewById<Spinner>(R.id.spinner).setSelection(value)

    var emptyText: String = ""

    var errorMessage: String? = null
        set(value) {
            field = value
            spinnerAdapter?.notifyDataSetChanged()
        }

    var firstLaunch: Boolean = false


    override fun onSaveInstanceState(): Parcelable {
        // Requires a non-null super state: the !! throws if the parent returns null.
        return HelpSpinnerState(super.onSaveInstanceState()!!).apply {
            data = this@SpinnerView.data
            emptyText = this@SpinnerView.emptyText
            errorMessage = this@SpinnerView.errorMessage
            showEmptyValue = this@SpinnerView.showEmptyValue
            selectedItem = this@SpinnerView.selectedItem
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is HelpSpinnerState) {
            super.onRestoreInstanceState(state.superState)
            emptyText = state.emptyText
            // data is restored before showEmptyValue because the data setter forces showEmptyValue
            // to true.
            data = state.data
            showEmptyValue = state.showEmptyValue
            // Re-applies the saved selection and error so the spinner and adapter refresh
            selectedItem = state.selectedItem
            errorMessage = state.errorMessage
        } else {
            super.onRestoreInstanceState(state)
        }
    }

}
