/*
 * Video key naming a player video ID directly, plus an in-stadia flag.
 */
package app.video

data class VideoIdKey(val videoId: String, val isInStadia: Boolean) : VideoKey {
    override fun toString(): String = "ID(id=$videoId, isInStadia=$isInStadia)"
}
