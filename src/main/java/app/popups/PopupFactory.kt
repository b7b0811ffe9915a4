package app.popups

import android.os.Bundle
import app.newsdetails2.ParagraphDialog

/** Builds the paragraph popups of the ticket screens. */
object PopupFactory {
    /** A popup with [title], [paragraph] and a close button labelled [closeLabel] (OK when null). */
    fun newParagraphDialog(title: String?, paragraph: CharSequence?, closeLabel: String?): ParagraphDialog =
        ParagraphDialog().apply {
            arguments = Bundle().apply {
                putString("EXTRA_TITLE", title)
                putCharSequence("EXTRA_PARAGRAPH", paragraph)
                putString("EXTRA_CLOSE_LABEL", closeLabel)
            }
        }
}
