package app.model

/** Vertical anchor of the story player in its container (PlayerConfiguration.playerVerticalAnchor). */
enum class PrizesClickListener {
    CENTER
}
