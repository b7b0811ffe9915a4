package analytics

/** The draws tab, on the given event when one is named. */
data class Draws(val eventName: String?) : TabDestination
