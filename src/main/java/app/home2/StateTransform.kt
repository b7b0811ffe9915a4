package app.home2

import app.config2.InitConfig
import app.core.ViewUtils
import app.model6.Scene
import app.news.PlayerDetailsNewsState
import app.news2.NewsState
import app.details.DetailsState
import home.HomeState
import app.news2.MediaListState
import ticketdetails.TicketDetailsState

/** Puts [value] as loaded data into the scene of the state that [type] selects. */
class StateTransform(
    val value: Any?,
    val type: Int,
) : (Any) -> Any {
    /**
     * The cast must match the type. Types 0 to 3 need an InStadiaHomeState, 4 a TicketDetailsState, 5 a
     * PlayerDetailsNewsState and 6 a MediaListState. Type 7 and every other value need a HomeState. A mismatched
     * state throws ClassCastException. Only the selected scene is replaced, and copy keeps every
     * other field.
     */
    override fun invoke(currentState: Any): Any {
        when (type) {
            0 -> {
                val state = currentState as InStadiaHomeState
                return state.copy(
                    configScene = ViewUtils.withData(state.configScene, value, false),
                )
            }

            1 -> {
                val state = currentState as InStadiaHomeState
                return state.copy(
                    informationBlockScene = ViewUtils.withData(state.informationBlockScene, value, false),
                )
            }

            2 -> {
                val state = currentState as InStadiaHomeState
                return state.copy(
                    configurationScene = ViewUtils.withData(state.configurationScene, value, false),
                )
            }

            3 -> {
                val state = currentState as InStadiaHomeState
                return state.copy(
                    practicesScene = ViewUtils.withData(state.practicesScene, value, false),
                )
            }

            4 -> {
                val state = currentState as TicketDetailsState
                return state.copy(
                    configScene = ViewUtils.withData(state.configScene, value, false),
                )
            }

            5 -> {
                val state = currentState as DetailsState
                return state.copy(
                    configScene = ViewUtils.withData(state.configScene, value, false),
                )
            }

            6 -> {
                val state = currentState as MediaListState
                // The loaded value is the screen's InitConfig.
                @Suppress("UNCHECKED_CAST")
                return state.copy(
                    configScene = ViewUtils.withData(state.configScene, value, false) as Scene<InitConfig>,
                )
            }

            7 -> {
                val state = currentState as HomeState
                return state.copy(
                    favoritePlayersIdsScene = ViewUtils.withData(state.favoritePlayersIdsScene, value, false),
                )
            }

            else -> {
                // Any type outside 0 to 7, negatives included, writes the home's observed config.
                val state = currentState as HomeState
                return state.copy(
                    configScene = ViewUtils.withData(state.configScene, value, false),
                )
            }
        }
    }
}
