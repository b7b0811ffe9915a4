package analytics

/** The men's player list, filtered on a country code when one is given. */
data class PlayerListMen(val country: String?) : FavoritesDestination
