package home

import app.model6.FeatureUi

/**
 * Groups the tickets and inStadia feature entries in one value.
 */
data class SpectatorServices(
    val tickets: FeatureUi,
    val inStadia: FeatureUi
)
