/*
 * Handler for the end of a flow that takes the collector and a cause. State 0 unregisters a
 * favourite-player preference listener, so it stops pushing values into its channel. Any other
 * state logs the cause against the ticket details source.
 */
package app.core

import ticketdetails.TicketDetailsSource

/** Flow completion handler: unregisters the preference listener (state 0) or logs a calendar loading failure. */
internal class PreferenceObserverCoroutine(
    private val state: Int,
    private val payload: Any?,
    private val owner: Any?
) : suspend (Any?, Throwable?) -> Unit {

    override suspend fun invoke(collector: Any?, cause: Throwable?) {
        when (state) {
            0 -> {
                val prefs = payload as FavoritePlayerPrefs
                val listener = owner as PrefChangeListener
                prefs.prefs.unregisterOnSharedPreferenceChangeListener(listener)
            }
            else -> {
                // This branch casts the cause to a non-null Throwable, so it expects to be called
                // with an actual failure.
                val throwable = cause as Throwable
                val player = owner as TicketDetailsSource
                ViewUtils.logThrowable(player, "loadCalendar $throwable", throwable)
            }
        }
    }
}
