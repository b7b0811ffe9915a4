package common

/** What a loading scene shows while it loads: whether the load was forced by the user. */
data class Progress(val isForced: Boolean)
