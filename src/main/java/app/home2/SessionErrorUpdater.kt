/*
 * Builds a reducer step that attaches a load failure to one scene of a screen state and leaves the
 * other fields as they are. The integer mode selects both the state type that is expected and the
 * scene field that is replaced. The incoming state is cast to that type without any check, so a
 * mode paired with the wrong state type throws ClassCastException. Each branch returns a new copy
 * and never mutates the input.
 */
package app.home2

import app.config.TicketImportState
import app.core.ViewUtils
import app.news.PlayerDetailsNewsState
import app.news2.MediaListState
import app.profile.TicketAssignState
import home.HomeState
import ticketdetails.TicketDetailsState

/** Copies the given state with [cause] set as error on the scene selected by [mode]. */
class SessionErrorUpdater(
    private val cause: Throwable,
    private val mode: Int
) : Function1<Any, Any> {

    /**
     * Example: mode 8 given a HomeState replaces allPlayersScene, while mode 8 given a
     * TicketAssignState fails at the cast.
     */
    override fun invoke(state: Any): Any {
        return when (mode) {
            0 -> {
                val home = state as InStadiaHomeState
                home.copy(configScene = ViewUtils.withError(home.configScene, cause, false))
            }
            1 -> {
                val ticket = state as TicketDetailsState
                ticket.copy(configScene = ViewUtils.withError(ticket.configScene, cause, false))
            }
            2 -> {
                val players = state as PlayerDetailsNewsState
                players.copy(configScene = ViewUtils.withError(players.configScene, cause, false))
            }
            // Modes 3 and 4 have identical bodies, and both update ticketConfigScene of a
            // TicketImportState.
            3 -> {
                val favorites = state as TicketImportState
                favorites.copy(ticketConfigScene = ViewUtils.withError(favorites.ticketConfigScene, cause, false))
            }
            4 -> {
                val inStadia = state as TicketImportState
                inStadia.copy(ticketConfigScene = ViewUtils.withError(inStadia.ticketConfigScene, cause, false))
            }
            5 -> {
                val media = state as MediaListState
                media.copy(configScene = ViewUtils.withError(media.configScene, cause, false))
            }
            6 -> {
                val tickets2 = state as TicketAssignState
                tickets2.copy(ticketConfigScene = ViewUtils.withError(tickets2.ticketConfigScene, cause, false))
            }
            // Modes 6 and 7 also behave the same, and both update ticketConfigScene on a
            // TicketAssignState.
            7 -> {
                val changePlayer = state as TicketAssignState
                changePlayer.copy(ticketConfigScene = ViewUtils.withError(changePlayer.ticketConfigScene, cause, false))
            }
            // Modes 8 to 12 and the fallback all expect a HomeState, and each one targets a
            // different scene field.
            8 -> {
                val home2 = state as HomeState
                home2.copy(allPlayersScene = ViewUtils.withError(home2.allPlayersScene, cause, false))
            }
            9 -> {
                val news = state as HomeState
                news.copy(configurationScene = ViewUtils.withError(news.configurationScene, cause, false))
            }
            10 -> {
                val ticketAssign = state as HomeState
                ticketAssign.copy(favoritePlayersIdsScene = ViewUtils.withError(ticketAssign.favoritePlayersIdsScene, cause, false))
            }
            11 -> {
                val playerDetails = state as HomeState
                playerDetails.copy(liveMatchesScene = ViewUtils.withError(playerDetails.liveMatchesScene, cause, false))
            }
            12 -> {
                val mediaList = state as HomeState
                mediaList.copy(newsScene = ViewUtils.withError(mediaList.newsScene, cause, false))
            }
            else -> {
                // Any mode above 12 or below 0 ends up here and sets the error on configScene of a
                // HomeState.
                val config = state as HomeState
                config.copy(configScene = ViewUtils.withError(config.configScene, cause, false))
            }
        }
    }
}
