/*
 * Shared styling helpers for story views: an emoji lookup table, card styling, color parsing from
 * number lists, shape-name mapping, typeface resolution from a Font model, and text color by
 * theme. The StyleUtils object at the end exposes these as static methods for Java callers and
 * delegates each one to its top-level function.
 */
package app.stories.ui

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.telverio.androidsdk.internal.data.model.Font

/**
 * Looking up a name that is not in the map returns null.
 */
val emojis = mapOf(
    "starStruck" to "🤩",
    "smilingFaceWithHeartEyes" to "😍",
    "smilingFaceWithSunglasses" to "😎",
    "partyingFace" to "🥳",
    "faceWithTearsOfJoy" to "😂",
    "beamingFaceWithSmilingEyes" to "😄",
    "grinningFaceWithBigEyes" to "😀",
    "relievedFace" to "😌",
    "eyes" to "👀",
    "thinkingFace" to "🤔",
    "astonishedFace" to "😲",
    "cryingFace" to "😢",
    "loudlyCryingFace" to "😭",
    "poutingFace" to "😡",
    "faceScreamingInFear" to "😱",
    "nauseatedFace" to "🤢",
    "flexedBiceps" to "💪",
    "raisingHands" to "🙌",
    "clappingHands" to "👏",
    "thumbsUp" to "👍",
    "fire" to "🔥",
    "redHeart" to "❤️",
    "partyPopper" to "🎉"
)

fun applyCardStyle(cardView: CardView) {
    cardView.apply {
        // The fixed elevation of 8 and compat padding reserve room for the shadow on every API
        // level.
        cardElevation = 8f
        maxCardElevation = 8f
        useCompatPadding = true
        preventCornerOverlap = false
    }
}

/**
 * Expects [r, g, b, a] with channels in 0..255 and alpha in 0..1. For example, [255, 0, 0, 0.5]
 * gives argb(127, 255, 0, 0). A list with fewer than four entries throws, and null or empty gives
 * white.
 */
fun parseColor(colorArray: List<Number>?): Int {
    return if (!colorArray.isNullOrEmpty()) {
        Color.argb(
            (colorArray[3].toDouble() * 255).toInt(),
            colorArray[0].toInt(),
            colorArray[1].toInt(),
            colorArray[2].toInt()
        )
    } else {
        Color.WHITE
    }
}

/**
 * Null and unknown names fall back to rounded.
 */
fun shapeFromName(name: String?): ShoppingShapeType {
    return when (name) {
        "sharp" -> ShoppingShapeType.sharp
        "pill" -> ShoppingShapeType.pill
        "rounded" -> ShoppingShapeType.rounded
        else -> ShoppingShapeType.rounded
    }
}

fun applyFont(font: Font, baseFace: Typeface?): Typeface {
    val isItalic = font.emphasis?.italic == true
    val isBold = font.emphasis?.bold == true
    // A numeric first segment of the family name takes precedence over fontWeight.
    val weightValue: Int? = font.fontFamily?.let { family ->
        family.split('_').firstOrNull()?.toIntOrNull()
    } ?: font.fontWeight

    val resolvedStyle = when {
        isBold && isItalic -> Typeface.BOLD_ITALIC
        isBold -> Typeface.BOLD
        isItalic -> Typeface.ITALIC
        else -> Typeface.NORMAL
    }

    // Creating a typeface from a numeric weight needs API 28. On that path the bold flag is
    // ignored; older devices, or a missing weight, use the style built from the bold and italic
    // flags.
    return if (weightValue != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Typeface.create(baseFace, weightValue, isItalic)
    } else {
        Typeface.create(baseFace, resolvedStyle)
    }
}

fun TextView.setTextColorForTheme(theme: String?) {
    setTextColor(
        when {
            // Any other theme, including null, gets white text.
            theme == "light" -> Color.BLACK
            else -> Color.WHITE
        }
    )
}

/** The helpers above under the names that the poll views (and JoinActionView, from Java) call them by. */
object StyleUtils {
    @JvmStatic
    fun applyCardStyle(cardView: CardView) = app.stories.ui.applyCardStyle(cardView)

    @JvmStatic
    fun resolveTypeface(font: Font, baseFace: Typeface?): Typeface = applyFont(font, baseFace)

    @JvmStatic
    fun applyContrastTextColor(textView: TextView, theme: String?) = textView.setTextColorForTheme(theme)

    @JvmStatic
    fun parseColor(colorArray: List<Number>?): Int = app.stories.ui.parseColor(colorArray)

    @JvmStatic
    fun shapeFromName(name: String?): ShoppingShapeType = app.stories.ui.shapeFromName(name)

    @JvmStatic
    fun applyFont(font: Font, baseFace: Typeface?): Typeface = app.stories.ui.applyFont(font, baseFace)
}
