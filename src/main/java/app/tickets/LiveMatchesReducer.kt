package app.tickets

import analytics.LocaleUtils
import app.action.ActionFactory
import app.action.ActionName
import app.core.ViewUtils
import app.core.withLoadingIfEmpty
import app.menu.state.BottomMenuState
import app.menu.state.BottomMenuUI
import app.menu.state.LoadingState
import app.menu.state.ReceiveLiveMatches
import app.menu.state.ReceiveMenu
import app.menu.state.SelectMenu
import app.model6.DataState
import app.model6.ErrorState
import app.model6.Scene
import app.player.PlayerRepository
import app.reducer.Reducer
import app.values.ValueTag
import menu.BottomMenuType
import menu.MenuItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import mvi.StateTransition2

/**
 * The main screen's bottom menu: its tabs, the selected one and the live matches whose count the
 * MATCHES tab shows as a badge. A clicked menu cell selects its tab.
 */
class LiveMatchesReducer(val tag: ValueTag, val playerRepository: PlayerRepository) : Reducer<BottomMenuState, Any>(1) {

    /** The five tabs in their order; with no tab selected yet, the first one; then the live matches load. */
    override fun initialInputs(state: BottomMenuState): List<Any> = listOf(
        ReceiveMenu(BottomMenuType.values().map(::MenuItem)),
        SelectMenu(state.selectedItem ?: BottomMenuType.HOME),
        LoadingState.INSTANCE,
    )

    /** Reads the live matches of every event from the scoring server; the MATCHES tab counts them. */
    private val loadLiveMatches = ActionFactory.create(ActionName("loadLiveMatches")) { scope, executor ->
        scope.launch {
            val scene = try {
                DataState(false, "liveMatches", playerRepository.services.liveScoreApi.value.getLiveMatches(LocaleUtils.currentLanguage, "shd").await())
            } catch (e: Exception) {
                ViewUtils.rethrowCancellation(e)
                ErrorState(false, "liveMatches", e)
            }
            executor.execute(ReceiveLiveMatches(scene))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun reduce(state: BottomMenuState, event: Any): StateTransition2<BottomMenuState, Any> = transition(
        when (event) {
            is SelectMenu -> state.copy(selectedItem = event.type)
            is BottomMenuUI -> state.copy(selectedItem = event.type)
            is ReceiveMenu -> state.copy(menu = event.menu)
            is ReceiveLiveMatches -> state.copy(liveMatchesScene = event.liveMatches as Scene<Any?>)
            is LoadingState -> state.copy(liveMatchesScene = state.liveMatchesScene.withLoadingIfEmpty())
            // IdleState and anything else leave the menu as it is.
            else -> state
        },
        if (event is LoadingState) listOf(loadLiveMatches) else emptyList(),
    )
}
