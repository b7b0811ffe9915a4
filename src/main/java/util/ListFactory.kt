package util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.galvimex.dradato.utils.ShareUtils

/** Opens the app's own store page, where the user who enjoys the app can rate it. */
object ListFactory {
    @JvmStatic
    fun open(activity: Activity) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ShareUtils.generateStoreLink(activity.packageName))))
    }
}
