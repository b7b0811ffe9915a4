package com.galvimex.dradato.ui.food.qrcode

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galvimex.dradato.R

/** The paid orders' peak time notice: when ordering is busiest, closed by its OK button. */
class FoodPeekTimeDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.food_peek_time_title)
            .setMessage(R.string.food_peek_time_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
