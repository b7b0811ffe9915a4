package app.tracking

import analytics.AnalyticsTracker

/** A button's tracked tap ([kind] 1: the ticket import's validate button). */
class TrackingClickListener(private val tracker: AnalyticsTracker, val kind: Int) : () -> Unit {
    override fun invoke() {
        tracker.trackTicketImportValidateClick()
    }
}
