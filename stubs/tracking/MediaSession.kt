// Stand-in for the Piano analytics SDK's media (AV Insights) module, which no registry serves: one
// playback session that turns the player's actions into av.* events with the session id, the
// cursor positions and the content's properties, and dispatches them to the SDK.
package tracking

import analytics2.DidomiEvent
import analytics2.PropertyKey
import android.util.SparseLongArray

class MediaSession(private val sdk: AnalyticsSdk, val contentId: String, sessionId: String) {

    var sessionId: String = sessionId
        private set

    /** The content's properties, sent with every event of the session. */
    var properties: Array<PropertyKey> = emptyArray()

    private var heartbeat = SparseLongArray()
    private var bufferHeartbeat = SparseLongArray()
    private var position = 0
    private var previousPosition = 0

    init {
        require(contentId.isNotEmpty()) { "Content id can't be empty" }
        require(sessionId.isNotEmpty()) { "Media session id can't be empty" }
    }

    fun setHeartbeat(values: SparseLongArray) {
        require(values.size() > 0) { "Can't set empty heartbeat values" }
        heartbeat = values
    }

    fun setBufferHeartbeat(values: SparseLongArray) {
        require(values.size() > 0) { "Can't set empty buffer heartbeat values" }
        bufferHeartbeat = values
    }

    /** Playback asked for and started, from the beginning. */
    fun play() {
        moveTo(0)
        previousPosition = 0
        send("av.play", "av.start")
    }

    fun pause(cursor: Int) {
        moveTo(cursor)
        send("av.pause")
    }

    fun resume(cursor: Int) {
        moveTo(cursor)
        send("av.resume")
    }

    /** Sends av.stop with this session's values, then starts a new session id for the next play. */
    fun stop(cursor: Int, nextSessionId: String) {
        moveTo(cursor)
        send("av.stop")
        sessionId = nextSessionId
        position = 0
        previousPosition = 0
    }

    /** A negative position counts as 0. */
    private fun moveTo(cursor: Int) {
        previousPosition = position
        position = if (cursor < 0) 0 else cursor
    }

    private fun send(vararg names: String) {
        val events = names.map { name ->
            val data = LinkedHashSet<PropertyKey>()
            data += PropertyKey("av_session_id", sessionId)
            data += PropertyKey("av_position", position)
            data += PropertyKey("av_previous_position", previousPosition)
            data += properties
            DidomiEvent(name, data)
        }
        sdk.dispatch(*events.toTypedArray())
    }
}
