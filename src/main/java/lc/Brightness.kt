package lc

import android.content.Context
import android.util.TypedValue
import hb.BrightnessManager

/** The screen brightness as the ticket details screen raises and restores it. */
object Brightness {
    fun defaultValue(): Int = BrightnessManager.defaultBrightness()

    fun maxValue(): Int = BrightnessManager.maxBrightness()

    fun currentValue(context: Context): Int = BrightnessManager.readBrightness(context)

    fun setValue(context: Context, value: Int) = BrightnessManager.setBrightness(context, value)

    /** The app may change the system brightness. */
    fun isOverridden(context: Context): Boolean = BrightnessManager.canWriteSettings(context)

    /** Asks the user to let the app change the system brightness. */
    fun enableOverride(context: Context) = BrightnessManager.requestWriteSettings(context)
}

/** Dimensions in pixels. */
object Dimens {
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
