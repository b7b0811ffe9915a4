package layout

import android.view.View

/**
 * Stand-in for the Facebook app-events suggested-events recorder (tracking, not rebuilt): the views
 * are kept in [ViewRegistry], nothing is sent.
 */
object ViewEventRecorder {
    @JvmStatic
    fun record(view: View, rootView: View, activityName: String) {
        ViewRegistry.registeredViews.add(view)
    }
}
