/*
 * Decides whether to show a rating prompt and shows it as a non-cancelable dialog. Its buttons
 * open the store page, opt out for good, or just close. Four checks run in order: remote config
 * must enable in_app_rating, the stored launch count must be a multiple of five, the user must not
 * have opted out, and the per-launch flag must be stored as false.
 */
package analytics

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.galvimex.dradato.utils.PackageUtils
import app.config2.InitConfig
import com.galvimex.androlandgarros.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object AppRatingDialog : KoinComponent {

    private val preferencesLazy = inject<PreferencesManager>()

    val preferencesManager: PreferencesManager by preferencesLazy

    fun showAppRatingDialog(activity: FragmentActivity, config: InitConfig) {
        if (config.isContentAvailable("in_app_rating")) {
            val count = preferencesManager.preferences.getInt("pref_app_launch_count", 0)
            // A count of 0, 5 or 10 passes, while 3 or 7 returns with no prompt. A missing count
            // reads as 0 and so passes.
            if (count % 5 == 0) {
                if (preferencesManager.preferences.getBoolean("pref_in_app_rating", true)) {
                    // The flag defaults to true, so the prompt stays hidden while the key is
                    // absent or true.
                    if (!preferencesManager.preferences.getBoolean("pref_in_app_rating_show_in_current_launch", true)) {
                        val builder = AlertDialog.Builder(activity)
                        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_app_rating, null)
                        builder.setView(view)
                        builder.setCancelable(false)

                        val dialog = builder.create()

                        view.findViewById<View>(R.id.yes)?.setOnClickListener {
                            PackageUtils.openAppOnGooglePlay(activity)
                            dialog.dismiss()
                        }
                        view.findViewById<View>(R.id.no)?.setOnClickListener {
                            // Storing false makes every later call stop at the pref_in_app_rating
                            // check.
                            preferencesManager.preferences.edit().putBoolean("pref_in_app_rating", false).commit()
                            dialog.dismiss()
                        }
                        view.findViewById<View>(R.id.later)?.setOnClickListener {
                            dialog.dismiss()
                        }

                        dialog.show()
                        // Setting the flag right after show makes later calls skip the prompt for
                        // as long as the flag stays true.
                        preferencesManager.preferences.edit().putBoolean("pref_in_app_rating_show_in_current_launch", true).commit()
                    }
                }
            }
        }
    }
}
