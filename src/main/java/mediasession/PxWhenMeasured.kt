package mediasession

import android.content.res.Resources
import com.google.common.base.Supplier
import com.google.common.base.Suppliers

/**
 * The largest artwork size, in pixels, that the music service's bitmap loader decodes: the
 * system's notification large-icon size, measured once on first use.
 */
object PxWhenMeasured {
    @JvmField
    val bitmapSizeLimit: Supplier<Int> = Suppliers.memoize {
        val resources = Resources.getSystem()
        maxOf(
            resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width),
            resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height)
        )
    }
}
