/*
 * Sends a URL as plain text through Android share intents, keeping no state between calls. The
 * public share routes each recipient to one of three paths. Twitter and Facebook get a send intent
 * aimed at that app's package when it is installed, or a view intent on its store page when it is
 * not. OTHER gets an unaimed send intent wrapped in the system chooser. Any other recipient starts
 * no activity.
 */
package com.galvimex.dradato.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

object ShareUtils {
    const val TYPE_TEXT = "text/plain"
    const val PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id="
    const val PACKAGE_NAME_MESSENGER = "com.facebook.orca"
    const val PACKAGE_NAME_TWITTER = "com.twitter.android"
    const val PACKAGE_NAME_FACEBOOK = "com.facebook.katana"

    fun share(context: Context, shareRecipient: ShareRecipient, url: String) {
        when (shareRecipient) {
            ShareRecipient.TWITTER -> shareTwitter(context, url)
            ShareRecipient.FACEBOOK -> shareFacebook(context, url)
            ShareRecipient.OTHER -> share(context, url)
            else -> {
            }
        }
    }

    private fun shareTwitter(context: Context, url: String) {
        val intent = createShareIntent(context, PACKAGE_NAME_TWITTER, url)
        context.startActivity(intent)
    }

    private fun shareFacebook(context: Context, url: String) {
        val intent = createShareIntent(context, PACKAGE_NAME_FACEBOOK, url)
        context.startActivity(intent)
    }

    /**
     * This overload has the same name as the public share but takes no recipient. Kotlin picks
     * between the two by parameter list, so this one is reached only through the OTHER branch.
     */
    private fun share(context: Context, url: String) {
        val shareIntent = Intent.createChooser(
            createShareIntent(url),
            ""
        )
        context.startActivity(shareIntent)
    }

    /**
     * No package is set here, so any app that accepts text/plain sends can handle the intent. The
     * aimed variant below builds on this one.
     */
    private fun createShareIntent(url: String): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = TYPE_TEXT
        intent.putExtra(Intent.EXTRA_TEXT, url)
        return intent
    }

    // Shares directly to the app when installed, otherwise opens its Play Store page
    private fun createShareIntent(context: Context, packageName: String, url: String) : Intent {
        val packegeManager = context.packageManager
        return if (isPackageInstalled(packageName, packegeManager)) {
            createShareIntent(url).apply {
                // Setting the package limits resolution to that one app instead of offering a
                // choice.
                `package` = packageName
            }
        } else {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(generateStoreLink(packageName))
            )
        }
    }

    private fun isPackageInstalled(packageName: String, pm: PackageManager): Boolean {
        return try {
            // Flags 0 asks for no extra package details. Only the thrown or absent
            // NameNotFoundException decides the result.
            pm.getPackageInfo(packageName, 0)
            true
        } catch (ignored: PackageManager.NameNotFoundException) {
            false
        }

    }

    /**
     * Appends the package name as the id value of PLAY_STORE_LINK with no encoding. For example,
     * PACKAGE_NAME_TWITTER produces the store link ending in id=com.twitter.android.
     */
    fun generateStoreLink(`package`: String): String {
        return PLAY_STORE_LINK + `package`
    }

    enum class ShareRecipient {
        TWITTER,
        FACEBOOK,
        INSTAGRAM,
        OTHER
    }
}
