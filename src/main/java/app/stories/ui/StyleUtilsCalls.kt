package app.stories.ui

import android.graphics.Typeface
import androidx.cardview.widget.CardView
import com.telverio.androidsdk.internal.data.model.Font

/** The name the interaction views call StyleUtils.kt's functions through. */
object StyleUtils {
    fun applyCardStyle(cardView: CardView) = app.stories.ui.applyCardStyle(cardView)

    fun parseColor(colorArray: List<Number>?): Int = app.stories.ui.parseColor(colorArray)

    fun shapeFromName(name: String?): ShoppingShapeType = app.stories.ui.shapeFromName(name)

    fun applyFont(font: Font, baseFace: Typeface?): Typeface = app.stories.ui.applyFont(font, baseFace)
}
