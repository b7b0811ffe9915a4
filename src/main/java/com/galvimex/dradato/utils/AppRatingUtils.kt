/*
 * Counts launches and shows a rating dialog on every fifth counted launch, until the user answers
 * yes or no. updateLaunchCount should run once per launch, because it also clears the flag that
 * stops showRatingIfNeeded from showing the dialog twice in one launch.
 */
package com.galvimex.dradato.utils

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi

object AppRatingUtils {

    fun updateLaunchCount() {
        if (PreferenceUtils.inAppRatingEnabled) {
            PreferenceUtils.inAppRatingShowInCurrentLaunch = false
            val count = PreferenceUtils.appLaunchCountForInAppRating
            PreferenceUtils.appLaunchCountForInAppRating = count + 1
            Log.d("PKK", "AppLaunchCountForInAppRating = ${PreferenceUtils.appLaunchCountForInAppRating}")
        }
    }

    fun showRatingIfNeeded(context: Context) {
        // A count of 0 also passes the modulo test, as do 5, 10 and so on.
        if (RgApi.getConfig().isRatingAvailable()
                && PreferenceUtils.appLaunchCountForInAppRating % 5 == 0
                && PreferenceUtils.inAppRatingEnabled
                && !PreferenceUtils.inAppRatingShowInCurrentLaunch) {
            showRateDialog(context)
            PreferenceUtils.inAppRatingShowInCurrentLaunch = true
        }
    }

    private fun showRateDialog(context: Context) {
        val builder = AlertDialog.Builder(context)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_app_rating, null)
        builder.setView(view)
        // The dialog is not cancelable, so it closes only through one of the three buttons.
        builder.setCancelable(false)

        val dialog = builder.create()

        view.findViewById<View>(R.id.yes)?.setOnClickListener {
            dialog.dismiss()
            PreferenceUtils.inAppRatingEnabled = false
            PackageUtils.openAppOnGooglePlay(context)
        }
        view.findViewById<View>(R.id.no)?.setOnClickListener {
            PreferenceUtils.inAppRatingEnabled = false
            dialog.dismiss()
        }
        // Later only dismisses the dialog and leaves rating enabled, so the dialog returns at the
        // next multiple of five.
        view.findViewById<View>(com.galvimex.androlandgarros.R.id.later)?.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}
