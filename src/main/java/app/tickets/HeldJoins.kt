package app.tickets

import app.sessions.TicketDetailsMapper
import runtime.EventSender

/** Where the ticket details' popups are asked for: the details store's input. */
internal val TicketDetailsMapper.popupEvents: EventSender get() = inputConsumer

/** Sends [event] to the store. */
internal fun EventSender.post(event: Any) = send(event)

/** The gaming zone's tracker. */
internal val app.detail.GamingFragment.tracker get() = trackerLazy
