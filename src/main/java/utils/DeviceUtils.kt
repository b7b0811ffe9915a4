package utils

import android.os.Build

/** What the device's Android version allows. */
object DeviceUtils {

    /** A transparent status bar drawn over the content needs Lollipop (API 21) or later. */
    @JvmStatic
    fun supportsTransparentStatusBar(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
}
