/*
 * Handles a tap on one story bubble. It stamps the click time and count on the trigger view, then
 * disables the tapped bubble and starts its pulse animations. It reports the click as tracking
 * events and gives the player its listeners, configuration and an analytics payload. Finally it
 * posts a position task and installs a refresh action. The trigger view is the shared state:
 * clickCount and playerStartTime are written here before the payload reads them, so those steps
 * must come first. Each player assignment looks up getPlayer() again and is skipped when it
 * returns null.
 */
package app.bubble

import actions.DataStoreProvider
import android.view.View
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.StoryOrChapterExitReason
import com.telverio.androidsdk.internal.data.model.WidgetAnalyticsPayload
import com.telverio.androidsdk.ui.BubbleTriggerView
import media.PulseAnimatorListener
import app.model2.TriggerValue
import app.dispatch.PositionRunnable
import transition.FeedView

class BubbleClickListener(
    val trigger: BubbleTriggerView,
    val holder: BubbleViewHolder,
    val data: TriggerValue,
    val feedAnimation: FeedView,
    val position: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val analyticsId = data.analyticsId
        // Set before the payload below is built, so the payload's start time is this click's time.
        trigger.playerStartTime = System.currentTimeMillis()
        // Incremented first, so the payload carries a count that includes this click.
        trigger.clickCount++
        trigger.setCoversClickable(false)

        // With the bubble view disabled, further taps on it do not reach this listener until it is
        // enabled again.
        val sv = holder.itemData
        sv.isEnabled = false
        val outerPulseAni = sv.outerPulseAnimator
        outerPulseAni.start()
        sv.posterPulseAnimator.start()
        outerPulseAni.addListener(PulseAnimatorListener())

        trigger.trackEvent(JOINTrackingEvent.EVENT_WIDGET_CLICK, data.id)
        // The flag chooses between the first-click and additional-click events. Setting it after
        // the first report sends every later tap down the else branch.
        if (!trigger.firstClick) {
            trigger.viewModel.trackEventAsync(JOINTrackingEvent.EVENT_FIRST_CLICK_ON_WIDGET, trigger.init.alias, analyticsId) { ValueDispatcher(trigger, 3)(it) }
            trigger.firstClick = true
        } else {
            trigger.viewModel.trackEventAsync(
                JOINTrackingEvent.EVENT_ADDITIONAL_CLICK_ON_WIDGET,
                trigger.init.alias,
                analyticsId,
            ) { ValueDispatcher(trigger, 4)(it) }
        }
        trigger.getPlayer()?.feedAnimation = feedAnimation
        trigger.getPlayer()?.feedConfiguration = trigger.playerConfiguration
        trigger.getPlayer()?.triggerListener = trigger
        trigger.getPlayer()?.joinListener = trigger.joinListener
        trigger.getPlayer()?.joinAnalyticsListener = trigger.joinAnalyticsListener
        trigger.getPlayer()?.widgetPayload =
            WidgetAnalyticsPayload(
                trigger.widgetId,
                trigger.init.alias,
                trigger.widgetVersion,
                trigger.widgetType,
                trigger.widgetShape,
                trigger.widgetLayout,
                "sdk",
                trigger.storyCount,
                trigger.clickCount,
                trigger.layoutManager?.canScrollHorizontally() == true,
                trigger.configuredVideoCoverCount,
                trigger.configuredImageCoverCount,
                trigger.height,
                trigger.dataLoadedSource,
                trigger.dataLoadedTime,
                trigger.durationDisplayedStartTime,
                StoryOrChapterExitReason.AUTO_ADVANCE.reason,
                StoryOrChapterExitReason.CLOSE_BUTTON.reason,
                null,
                null,
                trigger.playerStartTime,
                null,
                null,
            )
        // Posting to the bubble's queue runs the position task after this click handler returns,
        // with the adapter position captured at bind time.
        sv.post(PositionRunnable(position, 4, trigger))
        // Stored on the trigger view rather than run now. It keeps the holder for a later refresh.
        trigger.refreshAction = DataStoreProvider(holder, 1)
    }
}
