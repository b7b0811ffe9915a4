package utils

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.galvimex.dradato.utils.FontUtils

/** The colour of resource [res] in this context's theme. */
fun Context.color(res: Int): Int = ContextCompat.getColor(this, res)

/** A click callback as the mappers hand it on. */
fun clickHandler(onClick: () -> Unit): () -> Unit = onClick

/** The app's text fonts. */
object Typefaces {
    fun bold(context: Context): Typeface = FontUtils.getBoldTypeFace(context)

    fun regular(context: Context): Typeface = FontUtils.getRegularTypeFace(context)
}
