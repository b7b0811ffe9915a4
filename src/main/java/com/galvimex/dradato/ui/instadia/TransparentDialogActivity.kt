/*
 * Shows a single message in an alert dialog and lives only as long as that dialog: the text comes
 * from the launch intent's extra, and any dismissal finishes the activity.
 */
package com.galvimex.dradato.ui.instadia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.base.BaseDialogActivity

class TransparentDialogActivity : BaseDialogActivity() {

    /**
     * Empty when the intent or the extra is absent, so the dialog then shows no text.
     */
    private val message: String
        get() = intent?.getStringExtra(EXTRA_MESSAGE).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pressing the dismiss button or cancelling the dialog both end in finish(), so no empty
        // activity is left behind.
        AlertDialog.Builder(this)
            .setMessage(message)
            .setNegativeButton(R.string.alert_button_dismiss, null)
            .setOnDismissListener { finish() }
            .show()
    }

    companion object {

        private const val EXTRA_MESSAGE = "extra_message"

        fun getLaunchIntent(context: Context, message: String): Intent = createIntent(context, message)

        fun createIntent(context: Context, message: String): Intent {
            return Intent(context, TransparentDialogActivity::class.java).apply {
                putExtra(EXTRA_MESSAGE, message)
            }
        }
    }
}
