package uimodel

import android.content.Context
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.model6.ColorSpec
import app.model6.OptionalText
import app.ui.color.ViewColorHelpers
import app.ui.text.resolveText

/** Colours the text with [color]; null leaves it as it is. */
fun TextView.bindTextColor(color: ColorSpec?) {
    color?.let { ViewColorHelpers.applyTextColor(this, it) }
}

/**
 * Shows [text] without [watcher] hearing it, so that only what the user types reaches the watcher;
 * the text is set only when it differs, which keeps the cursor where the user left it.
 */
fun EditText.bindTextWithWatcher(text: OptionalText?, watcher: TextWatcher) {
    removeTextChangedListener(watcher)
    val value = text?.resolveText(context) ?: ""
    if (this.text.toString() != value.toString()) setText(value)
    addTextChangedListener(watcher)
}

fun ColorSpec.resolveColor(context: Context): Int = ViewColorHelpers.resolveColor(this, context)

/** An image given by its address. */
data class ImageUrlBinder(val url: String?) {
    companion object {
        fun from(url: String?) = ImageUrlBinder(url)
    }
}

/** A partner's banner: its [background] image and the [logos] on it. */
data class PartnerLogoUi(val background: ImageUrlBinder, val logos: List<Any>)
