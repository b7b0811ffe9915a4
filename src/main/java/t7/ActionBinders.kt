package t7

import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.model6.ColorSpec
import app.model6.OptionalText
import uikit.ClickAction
import uimodel.bindTextColor
import uimodel.bindTextWithWatcher as bindWithWatcher

/** Shows the action's title and runs it on a tap; null hides the view. */
fun TextView.bindAction(action: ClickAction?) {
    visibility = if (action == null) android.view.View.GONE else android.view.View.VISIBLE
    action?.let { TextBinder.setText(this, it.title) }
    setOnClickListener { action?.onClicked() }
}

/** Shows [action]'s title; a tap runs [onClick] and then the action. */
fun TextView.bindClickableText(action: ClickAction?, onClick: () -> Unit) {
    bindAction(action)
    setOnClickListener {
        onClick()
        action?.onClicked()
    }
}

fun TextView.bindColor(color: ColorSpec?) = bindTextColor(color)

fun EditText.bindTextWithWatcher(text: OptionalText?, watcher: TextWatcher) = bindWithWatcher(text, watcher)
