/*
 * Handles taps on an answer view. Kinds 0 and 1 both cancel the interaction, turn the engaging
 * start time into an elapsed duration, hide the keyboard and post dispatcher task 23 after 300 ms.
 * Any other kind toggles the view between expanded and collapsed.
 */
package app.feed.interaction

import android.view.View
import app.answer.EmptyAction
import app.answer.StoryAnswerView
import app.answer.ViewState
import app.events.TaskDispatcher
import com.telverio.androidsdk.internal.data.model.InteractionState

class InteractionViewClickListener(
  private val view: StoryAnswerView,
  private val kind: Int
) : View.OnClickListener {
  override fun onClick(clickedView: View) {
    when (kind) {
      0 -> {
        view.state = InteractionState.CANCELED
        // From this line on, engagingTime holds elapsed milliseconds instead of a start timestamp.
        view.engagingTime = System.currentTimeMillis() - view.engagingTime
        view.inputMethodManager.hideSoftInputFromWindow(view.answerEditText.windowToken, 0)
        view.postDelayed(
          TaskDispatcher(23, view, EmptyAction),
          300L
        )
      }
      1 -> {
        view.state = InteractionState.CANCELED
        view.engagingTime = System.currentTimeMillis() - view.engagingTime
        view.inputMethodManager.hideSoftInputFromWindow(view.answerEditText.windowToken, 0)
        view.postDelayed(
          TaskDispatcher(23, view, EmptyAction),
          300L
        )
      }
      else -> {
        // While the expanded content is visible (0 is View.VISIBLE) the toggle tap does nothing.
        if (view.expandedContent.visibility == 0) return
        val newExpanded = !view.isExpanded
        view.isExpanded = newExpanded
        // The editing callback receives the new state before the view is restyled.
        view.onTextEditing(newExpanded)
        if (view.isExpanded) {
          view.applyState(ViewState.EXPANDED)
        } else {
          view.applyState(ViewState.COLLAPSED)
        }
      }
    }
  }
}
