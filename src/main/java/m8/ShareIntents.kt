package m8

import android.content.Context
import android.content.Intent

/**
 * Share intents aimed at one app; without that app installed, the system chooser is offered instead.
 */
object ShareIntents {
    fun forPackage(context: Context, packageName: String, text: String): Intent {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        val target = Intent(intent).setPackage(packageName)
        return if (target.resolveActivity(context.packageManager) != null) target else Intent.createChooser(intent, "")
    }
}
