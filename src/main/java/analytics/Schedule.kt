package analytics

/** The schedule tab, on the given day (epoch millis) when one is named. */
data class Schedule(val selectedDate: Long?) : TabDestination
