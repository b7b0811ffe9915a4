package players.ui

import com.galvimex.dradato.models.players.Country

/** A country row that the search adds above the players; tapping it filters the list on that country. */
class CountryFilterItem(val contract: Country) : BasePlayerItem(1) {
    val country: Country get() = contract
}
