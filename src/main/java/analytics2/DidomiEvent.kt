package analytics2

/**
 * An analytics event: its name and the properties sent with it.
 */
data class DidomiEvent(val name: String, val data: Set<PropertyKey>)
