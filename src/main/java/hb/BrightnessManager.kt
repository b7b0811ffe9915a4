package hb

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** The system screen brightness, raised while a ticket's code is shown and put back afterwards. */
object BrightnessManager {
    private const val MAX = 255

    fun defaultBrightness(): Int = MAX / 2

    fun maxBrightness(): Int = MAX

    fun canWriteSettings(context: Context): Boolean = Settings.System.canWrite(context)

    /** Opens the system page where the user lets the app change settings. */
    fun requestWriteSettings(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun readBrightness(context: Context): Int =
        Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, defaultBrightness())

    /** Writes [value] when the app may change settings; does nothing otherwise. */
    fun setBrightness(context: Context, value: Int) {
        if (canWriteSettings(context)) {
            Settings.System.putInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, value)
        }
    }
}
