package app.ui.splash

/** The update state found at start: up to date, soft update offered, or update forced. */
enum class StoryPlayerState {
    UPTODATE,
    SOFT,
    FORCE_UPDATE,
}
