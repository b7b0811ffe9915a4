package analytics

/** The schedule tab, on the given day (epoch millis) when one is named. */
data class Schedule(val selectedDate: Long?) : TabDestination {

    /** The day, under the name the schedule tab's navigation reads it by. */
    val date: Long? get() = selectedDate
}
