package analytics2

/** A consent event as saved for sending: the serialized event, when it was saved, its row id once stored, and whether it was sent. */
data class DidomiEventRecord(val didomiEvent: String, val createdAt: Long, val id: Long?, val sent: Boolean)
