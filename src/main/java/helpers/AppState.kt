package helpers

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.galvimex.dradato.RgApplication

/** The app's run state as the system sets it. */
object AppState {

    /** True when the user has restricted the app's background work (Android 9 and later). */
    fun isRestricted(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false
        val manager = RgApplication.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.isBackgroundRestricted
    }
}
