/*
 * Shows a screen with a single button that, once the user confirms in a dialog, clears the
 * tutorial preferences through PreferenceUtils; choosing cancel only closes the dialog.
 */
package com.galvimex.dradato.ui.help.tutorial

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.base.BaseFragment
import com.galvimex.dradato.utils.PreferenceUtils

class FragmentResetTutorial : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_reset_tutorial

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.buttonResetTutorial).apply {
            setOnClickListener {
                // The dialog cannot be cancelled, so a back press or an outside tap will not
                // dismiss it. Only the confirm or cancel button closes it, and only confirm clears
                // the preferences before dismissing.
                AlertDialog.Builder(view.context)
                    .setCancelable(false)
                    .setTitle(R.string.help_tutorial_alert_title)
                    .setMessage(R.string.help_tutorial_alert_message)
                    .setPositiveButton(R.string.help_tutorial_alert_ok) { dialog: DialogInterface, _: Int ->
                        PreferenceUtils.clearTutorialPrefs()
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.help_tutorial_alert_cancel) { dialog: DialogInterface, _: Int ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }
}
