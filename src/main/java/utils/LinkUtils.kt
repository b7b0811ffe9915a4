package utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Links that open a screen of the app rather than a web page. */
object LinkUtils {
    /** A link whose scheme is not a web one. */
    fun isAppLink(url: String): Boolean = Uri.parse(url).scheme?.lowercase() !in setOf("http", "https", null)

    /** An intent that opens [uri] in this app; null when no screen of the app takes it. */
    fun createAppLinkIntent(context: Context, uri: Uri): Intent? =
        Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName)
            .takeIf { it.resolveActivity(context.packageManager) != null }
}
