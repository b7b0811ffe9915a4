package app.profile

import runtime.EventSender

/** A form field's typing: each call sends to the store, through [sender], the event [event] makes of the text. */
class TextChangeHandler(
    private val sender: EventSender,
    private val event: (String?) -> Any,
) : (String?) -> Unit {
    override fun invoke(text: String?) = sender.send(event(text))
}
