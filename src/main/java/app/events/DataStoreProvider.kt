package app.events

import app.answer.AnswerViewState
import app.answer.StoryAnswerView
import app.bubble.BubbleViewHolder
import app.widget.ProxyRouteSelector

/**
 * A follow-up action whose body depends on [kind]:
 *  1 -> the bubble list's refresh after the player has closed: the clicked bubble takes taps again
 *  2 -> a queued widget event has been sent: the queue moves on to the next one and sends it
 *       once it is ready
 *  7 -> a reply has been sent and its view reset from editing: the view shows its thanks again
 */
internal class DataStoreProvider(
    private val target: Any,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            1 -> (target as BubbleViewHolder).itemData.isEnabled = true
            7 -> (target as StoryAnswerView).applyState(AnswerViewState.THANK_YOU)
            else -> {
                val selector = target as ProxyRouteSelector
                synchronized(selector.dispatcher) {
                    selector.nextProxyIndex++
                    selector.postponedRoutesClosed = false
                }
                selector.dispatchNextEvent()
            }
        }
    }
}
