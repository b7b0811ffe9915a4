/*
 * Turns a failed load into a state update. Invoking it casts the given screen state to the type
 * its kind expects and swaps one scene for an error version of that scene. It then returns the
 * copied state as S. The kind fixes which scene gets the error, so a SceneError built for one
 * screen must only be applied to that screen's state.
 */
package app.home2

import app.config.ReducerState
import app.core.ViewUtils
import app.news.PlayerDetailsNewsState
import app.news2.MediaListState
import app.profile.TicketAssignState
import home.HomeState
import ticketdetails.TicketDetailsState

/**
 * Puts [cause] as the error of the scene whose load failed: [kind] picks the screen state and its
 * scene, as ErrorLogSuspendLambda numbers them. The state must be of the kind's type.
 */
class SceneError<S>(private val cause: Throwable, private val kind: Int) : (S) -> S {

    /**
     * The cast back to S is unchecked, so a wrong state type fails inside the branch's own cast
     * with a ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: S): S = when (kind) {
        0 -> (state as InStadiaHomeState).run { copy(configScene = error(configScene)) }
        1 -> (state as ReducerState).run { copy(ticketConfigScene = error(ticketConfigScene)) }
        2 -> (state as PlayerDetailsNewsState).run { copy(configScene = error(configScene)) }
        4 -> (state as MediaListState).run { copy(configScene = error(configScene)) }
        5 -> (state as TicketAssignState).run { copy(ticketConfigScene = error(ticketConfigScene)) }
        7 -> (state as TicketDetailsState).run { copy(configScene = error(configScene)) }
        // Kinds 8 to 12 and every unlisted kind, such as 3 or 6, all expect a HomeState and differ
        // only in the scene they mark.
        8 -> (state as HomeState).run { copy(allPlayersScene = error(allPlayersScene)) }
        9 -> (state as HomeState).run { copy(configurationScene = error(configurationScene)) }
        10 -> (state as HomeState).run { copy(favoritePlayersIdsScene = error(favoritePlayersIdsScene)) }
        11 -> (state as HomeState).run { copy(liveMatchesScene = error(liveMatchesScene)) }
        12 -> (state as HomeState).run { copy(newsScene = error(newsScene)) }
        else -> (state as HomeState).run { copy(configScene = error(configScene)) }
    } as S

    /**
     * The generic T keeps the scene's type so that copy accepts the result; the third argument is
     * always false here.
     */
    private fun <T> error(scene: app.model6.Scene<T>) = ViewUtils.withError(scene, cause, false)
}
