/*
 * Plain data holder for a players carousel with an optional title and an optional button.
 */
package home

import app.model6.OptionalText
import app.model6.TextCell
import java.util.ArrayList

data class FavoritePlayersCarousel(
    val title: OptionalText?,
    val players: ArrayList<*>,
    val button: TextCell?
)
