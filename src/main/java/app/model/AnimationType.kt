package app.model

/** Animation of a story bubble: none, or (ordinal 1) an endless pulse of the bubble frame. */
enum class AnimationType {
    NONE,
    PULSE
}
