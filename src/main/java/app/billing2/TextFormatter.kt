package app.billing2

import android.text.Spanned

/** Text formatting under the name the practices list calls it by. */
object TextFormatter {
    /** The HTML text as styled text ([formatSpanned]); a null text gives empty text. */
    fun format(text: String?): Spanned = text.formatSpanned()
}
