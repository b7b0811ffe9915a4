package analytics

import android.app.Activity
import android.graphics.Color
import androidx.core.view.WindowCompat

/** The status bar of a screen drawn behind it. */
object StatusBarHelper {

    /** A see-through status bar, with dark icons over a light screen when [lightBackground]. */
    fun setup(activity: Activity, lightBackground: Boolean) {
        val window = activity.window
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightBackground
    }
}
