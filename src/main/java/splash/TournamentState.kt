package splash

/**
 * The splash chosen from the remote-config schedule; xitiName is the page's chapter in the
 * analytics.
 */
enum class TournamentState(val xitiName: String) {
    DISABLED("splash_default"),
    SUSPENDED("splash_1"),
    OVER("splash_2"),
    OPEN("splash_3"),
}
