package app.events

import app.bubble.BubbleViewHolder
import app.widget.ProxyRouteSelector

/**
 * A follow-up action whose body depends on [kind]:
 *  1 -> the bubble list's refresh after the player has closed: the clicked bubble takes taps again
 *  2 -> a queued widget event has been sent: the queue moves on to the next one and sends it
 *       once it is ready
 */
internal class DataStoreProvider(
    private val target: Any,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            1 -> (target as BubbleViewHolder).itemData.isEnabled = true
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
