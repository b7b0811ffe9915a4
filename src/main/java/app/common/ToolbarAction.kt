package app.common

import analytics.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * A toolbar icon action that needs nothing from its screen (RgToolbar.updateState); kind 0, the
 * only one the screens make, tracks the tap as the other toolbars' radio actions do.
 */
class ToolbarAction(val kind: Int) : () -> Unit, KoinComponent {
    override fun invoke() {
        get<AnalyticsTracker>().trackToolbarAction()
    }
}
