package t7

import android.graphics.Color
import app.model6.ColorRef
import app.model6.ColorSpec
import app.model6.ColorValue

/** Colours of the ticket screens' models: a colour resource, or a colour code read with a fallback. */
object ImageBackgroundBinder {

    fun color(resId: Int): ColorSpec = ColorRef(resId)

    fun fromResource(resId: Int): ColorSpec = color(resId)

    /** The colour [code] gives (e.g. "#1E7B45"), or [fallback] when it is empty or cannot be read. */
    fun fromString(code: String?, fallback: ColorSpec): ColorSpec {
        if (code.isNullOrEmpty()) return fallback
        return try {
            ColorValue(Color.parseColor(code))
        } catch (e: IllegalArgumentException) {
            fallback
        }
    }
}
