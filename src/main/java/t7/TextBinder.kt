package t7

import android.widget.TextView
import app.model6.OptionalText
import app.ui.text.bindText
import app.ui.text.resolveText
import app.ui.text.toTextModel
import textmodel.ComputedText
import uikit.ClickAction

/**
 * The text bindings of the ticket list, details and transmit screens, over the app's text models
 * ([OptionalText]) and their view helpers.
 */
object TextBinder {

    /** Shows [text] in [view]; a null text clears it and leaves the view shown. */
    fun setText(view: TextView, text: OptionalText?) {
        view.text = text?.resolveText(view.context)
    }

    /** [setText] under the name the ticket details screen uses. */
    fun bind(view: TextView, text: OptionalText?) = setText(view, text)

    /** Shows [text] in [view], or hides the view when there is no text. */
    fun setTextOrHide(view: TextView, text: OptionalText?) = view.bindText(text)

    /** Shows the action's title in [view], a tap running it; the view hides without an action. */
    fun setTextOrHide(view: TextView, action: ClickAction?) {
        view.bindText(action?.title)
        view.setOnClickListener(action?.let { a -> android.view.View.OnClickListener { a.onClicked() } })
    }

    fun text(value: CharSequence): OptionalText = value.toTextModel()

    fun plain(value: CharSequence): OptionalText = text(value)

    /** A text made when it is shown, from the context and the source's two values. */
    fun formatted(source: ComputedText.Source): OptionalText = ComputedText(source)
}
