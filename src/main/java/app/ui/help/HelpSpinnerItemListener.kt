package app.ui.help

import android.view.View
import android.widget.AdapterView

/**
 * A help spinner's choice: the selection the spinner makes by itself when it gets new entries
 * (firstLaunch) is no choice; a later one hides the empty value and hands the entry on.
 */
class HelpSpinnerItemListener(private val spinnerView: SpinnerView) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (spinnerView.firstLaunch) {
            spinnerView.firstLaunch = false
            return
        }
        spinnerView.showEmptyValue = false
        spinnerView.data?.getOrNull(position)?.let { spinnerView.itemSelectedListener?.invoke(it) }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
