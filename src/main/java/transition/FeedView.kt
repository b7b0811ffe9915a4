package transition

import app.bubble.BubbleViewHolder
import com.telverio.androidsdk.ui.BubbleTriggerView

/**
 * The bubble a story player was opened from: its trigger, position and view holder, handed to the
 * player as its feed animation when the bubble is clicked. [kind] 1 is the bubble list's. The
 * player keeps it and reads none of it.
 */
class FeedView(
    val trigger: BubbleTriggerView,
    val position: Int,
    val holder: BubbleViewHolder,
    val kind: Int,
)
