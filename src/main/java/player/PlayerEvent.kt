package player

/**
 * A web video player's state as its page reports it in JSON: the event type (play, pause, resume or
 * stop), the media and video ids, and the times in seconds.
 */
data class PlayerEvent(
    val type: String? = null,
    val mediaId: String? = null,
    val videoId: String? = null,
    val position: Double? = null,
    val duration: Double? = null,
    val currentTime: Double? = null
)
