package app.model

/** Edge from which the standalone story player animates in (PlayerConfiguration.playerStandaloneAnimationOrigin). */
enum class PrizesAdapter {
    BOTTOM
}
