package app.tickets5

import app.format.EventTracker

/** The ticket list's opening-time patterns, one per clock setting of the device (ItemActionHandler kind 6). */
internal class OpeningTimeFormats {
    val format24 = EventTracker("H:mm", "H:mm")
    val format12 = EventTracker("h:mm a", "h:mm a")
}
