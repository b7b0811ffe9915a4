package app.ui.text

import android.content.Context
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.model6.OptionalText
import app.model6.StringValue
import app.model6.TextCell

/**
 * Extension forms of the ViewTextHelpers text bindings, as the ticket and stadium cells call them.
 */
fun TextView.bindText(text: OptionalText?) = ViewTextHelpers.bindText(this, text)

fun TextView.bindClickableText(cell: TextCell?) = ViewTextHelpers.bindClickableText(this, cell)

fun OptionalText.resolveText(context: Context): CharSequence = ViewTextHelpers.resolveText(this, context)

fun CharSequence.toTextModel(): StringValue = ViewTextHelpers.toTextModel(this)

fun EditText.setTextSafely(text: OptionalText?, watcher: TextWatcher, state: Boolean) =
    ViewTextHelpers.setTextSafely(this, text, watcher, state)

/** Shows [text] as the hint; null clears it. */
fun TextView.bindHint(text: OptionalText?) {
    hint = text?.resolveText(context)
}
