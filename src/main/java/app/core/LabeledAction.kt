package app.core

import app.sessions.DateLabelFormatter

/** A label with the date it formats in, through formatter (label, date). */
data class LabeledAction(val label: String, val date: Long, val formatter: DateLabelFormatter)
