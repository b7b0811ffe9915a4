package mapping

import app.model5.EventItem
import app.model5.Player
import app.model5.PlayerInfo2
import app.model5.PlayerProfile
import analytics.CountryCodeMapper

/**
 * Maps the scoring server's player (with, on the player page, its biography and events) to the
 * player that the list and the player page show.
 */
object PlayerMapper {

    fun map(player: Player, biography: PlayerProfile?, events: List<EventItem>?): PlayerInfo2 = PlayerInfo2().apply {
        id = player.id
        firstName = player.firstName
        lastName = player.lastName
        shortName = player.shortName
        tag = "${player.firstName}_${player.lastName}".replace(' ', '_')
        sex = player.sex
        countryCode = player.country
        // The main screen's table of names (keyed by ISO code), looked up with the player's IOC code.
        countryName = CountryCodeMapper.toIsoCode(player.country)
        country = countryName
        imageUrl = player.thumb.orEmpty()
        singlesRank = player.ranking?.singleRank ?: 0
        doublesRank = player.ranking?.doubleRank ?: 0
        juniorRank = player.rankingJunior?.singleRank ?: 0
        rank = if (singlesRank != 0) singlesRank else PlayerInfo2.NO_RANK
        isWheelchair = biography?.wheelChair == true
        birthDate = biography?.birth?.date.orEmpty()
        birthPlace = biography?.birth?.place.orEmpty()
        club = biography?.info?.coach.orEmpty()
        hand = biography?.info?.hand.orEmpty()
        this.events = events ?: player.events.orEmpty()
    }
}
