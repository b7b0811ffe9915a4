package com.galvimex.dradato.ui.login.view

import android.view.View
import android.widget.AdapterView

/**
 * A choice in the spinner leaves placeholder mode and reports the chosen position. The selection
 * the spinner makes by itself when its adapter is first set is no choice and is skipped.
 */
class SpinnerItemSelectedListener(val spinnerView: LoginSpinnerView) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (spinnerView.firstLaunch) {
            spinnerView.firstLaunch = false
            return
        }
        spinnerView.showEmptyValue = false
        spinnerView.itemSelectedListener?.invoke(id)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
