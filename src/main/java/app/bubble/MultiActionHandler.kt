package app.bubble

import android.app.Application
import app.poll2.MultiplePollView
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.ui.BubbleTriggerView

/**
 * Two-argument function whose body depends on [kind]:
 *  0 -> passes a JOINTrackingEvent and its onSent callback to BubbleTriggerView.trackEvent
 *  1 -> returns [target] as the Application
 *  3 -> forwards a poll error to MultiplePollView
 */
internal class MultiActionHandler(
  private val target: Any,
  private val kind: Int
) : (Any?, Any?) -> Any? {

  override fun invoke(p1: Any?, p2: Any?): Any? {
    when (kind) {
      0 -> {
        val event = p1 as JOINTrackingEvent
        // Unchecked cast: a p2 of another function type only fails when it is invoked.
        val onSent = p2 as () -> Unit
        (target as BubbleTriggerView).trackEvent(event, null, onSent)
      }
      1 -> return target as Application
      3 -> {
        // Any Number is accepted, and toInt truncates, e.g. 404.0 gives 404.
        val statusCode = (p1 as Number).toInt()
        val message = p2 as String
        val view = target as MultiplePollView
        view.pollError.invoke(statusCode, message)
      }
    }
    // Only kind 1 returns a value, and every other kind returns Unit.
    return Unit
  }
}
