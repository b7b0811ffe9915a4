package app.feed.interaction

/**
 * Shared no-op default, so onMuteListener never needs a null check.
 */
internal object DefaultMuteListener : (Boolean) -> Unit {
    // Ignores mute changes until a listener is set.
    override fun invoke(isMuted: Boolean) { }
}
