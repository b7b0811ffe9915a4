package app.bubble

import app.model.TriggerAnalyticsEvent
import com.telverio.androidsdk.ui.BubbleTriggerView

/**
 * One-argument function whose body depends on [kind]:
 *  0..4 -> event -> tells ([view] as BubbleTriggerView).joinAnalyticsListener of it
 *  else -> position -> [view].findViewHolderForAdapterPosition(position) as? BubbleViewHolder
 */
internal class ValueDispatcher(
  private val view: BubbleTriggerView,
  private val kind: Int
) : (Any?) -> Any? {

  override fun invoke(p1: Any?): Any? {
    when (kind) {
      // Kinds 0 to 4 behave the same, and p1 must be a TriggerAnalyticsEvent or the cast throws.
      0, 1, 2, 3, 4 -> {
        val event = p1 as TriggerAnalyticsEvent
        view.joinAnalyticsListener?.onAnalyticsEvent(event)
      }
      else -> {
        val position = (p1 as Number).toInt()
        // Null when no holder is bound at that position or it is not a BubbleViewHolder.
        return view.findViewHolderForAdapterPosition(position) as? BubbleViewHolder
      }
    }
    return Unit
  }
}
