/*
 * A callable action with two modes. Mode 0 counts one more loaded thumbnail and asks the trigger
 * view to check whether all are ready. Any other mode returns the configured thumbnail spacing.
 */
package app.bubble

import com.telverio.androidsdk.ui.BubbleTriggerView

class BubbleModeAction(
    val view: BubbleTriggerView,
    val modeId: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (modeId) {
            0 -> {
                val obj = view
                obj.thumbnailLoadedCount++
                obj.checkThumbnailsReady()
            }

            // Configured thumbnail spacing, 12 when none is set
            else ->
                return BubbleTriggerView.bubbleConfigurationOf(view).thumbViewSpacing
                    ?: 12
        }
        return Unit
    }
}
