package app.toolbar

import analytics.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** A screen toolbar's radio icon ([kind] 2: an article, 6: a player page): the toolbar plays the radio, this tracks the click. */
class ToolbarCallback(private val kind: Int) : () -> Unit, KoinComponent {

    override fun invoke() = get<AnalyticsTracker>().trackToolbarAction()
}
