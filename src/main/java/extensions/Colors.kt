package extensions

import android.content.Context
import androidx.core.content.ContextCompat

/** The colour of resource [colorRes] in [context]'s theme. */
fun resolveColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
