package analytics

/**
 * What the viewer did with a video, as the audio-video analytics reports it.
 */
enum class VideoAction {
    PLAY,
    PAUSE,
    RESUME,
    STOP
}
