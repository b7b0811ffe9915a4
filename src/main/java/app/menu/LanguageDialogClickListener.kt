/*
 * Handles clicks in the language dialog: action 0 only closes it, and any other action opens a
 * language choice. On Android 13 and above, a device takes the system per-app language screen
 * unless it is a Xiaomi, Redmi or Poco phone reporting a MIUI version. Otherwise it shows an
 * in-app English/French list, whose taps go to a ConfirmDialogClickListener built with the
 * PreferencesManager taken from Koin. The language dialog is dismissed in every branch.
 */
package app.menu

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import analytics.PreferencesManager
import org.koin.core.context.GlobalContext

class LanguageDialogClickListener(
    val dialog: LanguageDialogFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                // The brand is lowercased so that "Xiaomi" and "xiaomi" both match the list.
                val manufacturer = Build.BRAND.lowercase()
                val isXiaomi = manufacturer in listOf("xiaomi", "redmi", "poco")

                var isMiui = false
                if (isXiaomi) {
                    // MIUI counts as present only when this system property is non-null and
                    // non-blank; non-Xiaomi brands never query it and stay false.
                    isMiui = !LanguageDialogFragment.getSystemProperty("ro.miui.ui.version.name").isNullOrBlank()
                    LanguageDialogFragment.getSystemProperty("ro.mi.os.version.name").isNullOrBlank()
                }

                // The in-app language picker is used on MIUI and below Android 13
                when {
                    // ACTION_APP_LOCALE_SETTINGS exists from API 33. For example, a Pixel on API
                    // 34 lands here, while a Redmi with MIUI on API 34, or any phone on API 32,
                    // falls through to the in-app list.
                    !isMiui && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        // The "package:" URI points the system screen at this app's own language
                        // entry.
                        val intent = Intent(
                            Settings.ACTION_APP_LOCALE_SETTINGS,
                            Uri.parse("package:${dialog.requireContext().packageName}")
                        )
                        dialog.startActivity(intent)
                        dialog.dismiss()
                    }

                    else -> {
                        // This is resolved from the global Koin container, so Koin must already be
                        // started when the user taps.
                        val preferencesManager = GlobalContext.get().get<PreferencesManager>()
                        val builder = AlertDialog.Builder(dialog.requireContext())
                        // The list listener receives the index of the tapped label, so the order
                        // of these two entries matters to it.
                        builder.setItems(
                            arrayOf<CharSequence>("ENGLISH", "FRENCH"),
                            com.brightcove.player.controller.ConfirmDialogClickListener(preferencesManager, 8)
                        )
                        builder.show()
                        dialog.dismiss()
                    }
                }
            }
        }
    }
}
