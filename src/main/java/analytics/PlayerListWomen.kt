package analytics

/** The women's player list, filtered on a country code when one is given. */
data class PlayerListWomen(val country: String?) : FavoritesDestination
