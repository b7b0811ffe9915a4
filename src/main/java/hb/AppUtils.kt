package hb

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.util.Locale

/** Name and link helpers of the older ticket details screen. */
object AppUtils {

    /** Each word of [name] with its first letter upper-case and the rest lower-case; null gives "". */
    fun formatName(name: String?): String =
        name.orEmpty().trim().split(" ").joinToString(" ") { word ->
            word.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }
        }

    /** Opens [url] in the browser; a null or blank link does nothing. */
    fun openLink(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
