/*
 * Holds a clicked FavoritePlayer; data class equality compares that player.
 */
package home

data class OnPlayerClicked(
    val player: FavoritePlayer
) : HomeSection
