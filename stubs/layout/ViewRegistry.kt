package layout

import android.view.View

/**
 * Stand-in for the Facebook app-events registry of views already scanned (tracking, not rebuilt).
 */
object ViewRegistry {
    @JvmField
    val registeredViews: MutableSet<View> = HashSet()
}
