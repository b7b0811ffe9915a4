package home

import app.model6.FeatureUI

/**
 * Groups the tickets and inStadia feature entries in one value.
 */
data class SpectatorServices(
    val tickets: FeatureUI,
    val inStadia: FeatureUI
)
