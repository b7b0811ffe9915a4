package app.news2

import runtime.EventSender

/**
 * A cell's action: each call sends to the store, through [sender], the event that [event] makes.
 * Cells keep the one instance their mapper holds, so two cells with the same data stay equal.
 */
class InputHandler(
    private val sender: EventSender,
    private val event: () -> Any,
) : () -> Unit {
    override fun invoke() = sender.send(event())
}
