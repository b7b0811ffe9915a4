package dialogs

import android.os.Bundle
import app.newsdetails2.ParagraphDialog

/**
 * Builds the paragraph dialog with the arguments it reads: a title, a paragraph (kept as a
 * CharSequence so its spans survive) and a close label, the default OK text when null.
 */
object ParagraphDialogFactory {

    fun create(title: String?, paragraph: CharSequence?, closeLabel: String? = null): ParagraphDialog =
        ParagraphDialog().apply {
            arguments = Bundle().apply {
                putString("EXTRA_TITLE", title)
                putCharSequence("EXTRA_PARAGRAPH", paragraph)
                putString("EXTRA_CLOSE_LABEL", closeLabel)
            }
        }
}
