package app.billing2

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** The HTML text as styled text; a null text gives empty text. */
fun String?.formatSpanned(): Spanned = HtmlCompat.fromHtml(orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
