package androidx.fragment.app

import app.bubble.BaseStoriesWidget

/**
 * The app's callback of a tracked widget event that R8 placed in this package ([kind] 1, the only
 * kind built): the tracked event goes to the widget's analytics listener, when it has one.
 */
class AnalyticsEventForwarder(private val widget: BaseStoriesWidget, private val kind: Int) : (Any) -> Unit {

    override fun invoke(event: Any) {
        widget.joinAnalyticsListener?.onAnalyticsEvent(event)
    }
}
