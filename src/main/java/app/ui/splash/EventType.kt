package app.ui.splash

/** How the app's version compares with a remote one; SplashCallback reads LESS as ordinal 0. */
enum class EventType {
    LESS,
    EQUAL,
    GREATER,
}
