/*
 * Checks that taps on home cells become home events queued on a Store in tap order. Button-like
 * cells go through an InputHandler, which sends the event its lambda makes. Item cells go through
 * an EventAdapter, whose event carries the tapped cell itself. The events are read straight off
 * the store's event channel, since the reducer here returns the state unchanged.
 */
package home

import app.model6.ImageUiUrl
import app.model6.StringValue
import app.model6.TextCell
import app.tickets2.EventAdapter
import api.model.ArticleType
import app.news2.InputHandler
import app.reducer.Reducer
import app.store.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import mvi.StateTransition2
import org.junit.Assert.assertEquals
import org.junit.Test
import runtime.EventSender

class HomeCellTapTest {

    private val reducer = object : Reducer<HomeState, HomeEvent>(1) {
        override fun reduce(state: HomeState, event: HomeEvent) = StateTransition2(state, emptyList(), emptyList<Any>())
    }

    /**
     * started is set by hand so that EventSender accepts events without the store being started;
     * the test drains the queued events itself.
     */
    private val store = Store(factory.HomeStateFactory.create("en", true), CoroutineScope(Job()), reducer).apply { started = true }
    private val sender = EventSender(store)

    /**
     * Takes actions off the channel until tryReceive fails and keeps each action's event, so the
     * list comes out in send order.
     */
    private fun sent(): List<Any?> = generateSequence { store.eventChannel.tryReceive().getOrNull()?.event }.toList()

    @Test
    fun homeButtonTapsReachTheHomeStoreInTapOrder() {
        val allMatches = InputHandler(sender) { OnAllMatchesClicked }
        val allFavorites = InputHandler(sender) { OnFavoritesClicked }

        LiveMatchesButton(StringValue("All live matches"), allMatches).onClick()
        FavoriteAllAction(StringValue("All players"), allFavorites).onClick()
        FavoritePlayersEmpty(ImageUiUrl(null, null), StringValue("No favourites"), TextCell(StringValue("Pick"), null), allFavorites).onClick()

        assertEquals(listOf(OnAllMatchesClicked, OnFavoritesClicked, OnFavoritesClicked), sent())
    }

    @Test
    fun homeCellTapsSendTheTappedCellUnderTheHomeKinds() {
        val news = HomeNewsUI("n1", ImageUiUrl(null, null), false, StringValue("Tag"), ArticleType.VIDEO, StringValue("Title"), EventAdapter(sender, 12))
        val player = FavoritePlayer(7L, ImageUiUrl(null, null), StringValue("A"), StringValue("B"), StringValue("A. B"), EventAdapter(sender, 14))
        val block = CustomBlock("https://example.org", ImageUiUrl(null, null), StringValue("One"), StringValue("Two"), EventAdapter(sender, 15))

        news.onClick()
        player.onClick()
        block.onClick()

        assertEquals(listOf(OnNewsClicked(news), OnPlayerClicked(player), OnCustomBlockClicked(block)), sent())
    }
}
