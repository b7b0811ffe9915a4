/*
 * Builds the home screen's favorite players carousel in two stages chosen by mode. Mode 0 receives
 * the scene of favorite player ids. An empty set goes straight to the empty section; otherwise it
 * asks sectionFactory to map the all-players scene with a new mode 1 instance. Mode 1 picks the
 * favorites out of the player list, orders them and shows at most five player cells. It adds an
 * all-favorites cell and a pick-players button taken from the configuration scene. Both stages
 * fall back to emptyResult invoked with a ConfigSectionMapper in mode 4.
 */
package home

import com.galvimex.androlandgarros.R
import app.adapter.AdapterItem
import app.home.cell.HomeAllFavoritePlayersCell
import app.home.cell.HomeFavoritePlayerCell
import app.home.cell.HomeFavoritePlayersCarouselCell
import app.model6.DataState
import app.model6.TextCell
import app.core.createNoParamHandler
import players.PlayerInfo
import app.ui.text.toTextModel
import util.ugetDataOrNull

// Mode 0 maps the favorite player ids scene, mode 1 the scene holding the players.
class FavoritePlayersMapper(
    private val scene: HomeStateMapper2,
    private val emptyResult: HomeStateMapper,
    private val homeState: HomeState,
    private val mode: Int
) : (DataState<*>) -> List<AdapterItem> {
    override fun invoke(input: DataState<*>): List<AdapterItem> {
        if (mode == 0) {
            // Only the emptiness of the id set matters here. Mode 1 finds favorites again through
            // isFavorite on each player.
            return if ((input.data as Set<*>).isEmpty()) {
                emptyResult.invoke(ConfigSectionMapper(scene, 4)) as List<AdapterItem>
            } else {
                scene.sectionFactory.mapSceneToCells(
                    homeState.allPlayersScene,
                    scene.favoritesDataSelector,
                    FavoritePlayersMapper(scene, emptyResult, homeState, 1)
                )
            }
        }
        val favorites = (input.data as Iterable<PlayerInfo>).filter { it.isFavorite() }
        // Players whose rank is 100001 are left out of this group and sorted separately with
        // comparator mode 1. Subtracting the set of ranked players puts them in the second group,
        // which always comes after the ranked one.
        val rolex = favorites.filter { it.rank != 100001 }
        val top = rolex.sortedWith(PlayerComparator(0))

        val topPlayers = top.toSet()
        val recent = (favorites - topPlayers).sortedWith(PlayerComparator(1))

        // takeIf turns an empty list into null, so the closing elvis returns the empty section
        // instead of an empty carousel.
        return (top + recent).takeIf { it.isNotEmpty() }
            ?.let {
                val size = it.size
                // Example: with 7 favorites, isBigList is true, only the first five become cells,
                // and an all-favorites cell follows. With exactly 5, the fifth cell gets
                // columnPadding and nothing follows.
                val isBigList = size > 5
                val items = it.take(5)
                    .mapIndexed { index, player ->
                        val playerPhoto =
                            if (player.isMale()) R.drawable.ic_player_placeholder_men else R.drawable.ic_player_placeholder_lady
                        val favoritePlayer = FavoritePlayer(
                            player.playerId,
                            android.support.v4.media.session.BottomMenuIds.j(player.imageUrl, playerPhoto),
                            player.firstName.toTextModel(),
                            player.lastName.toTextModel(),
                            player.shortName.toTextModel(),
                            scene.colorSource
                        )

                        // The last visible player closes the row when no "all players" cell follows
                        val padding = if (index == 4
                            && isBigList.not()
                        ) {
                            scene.columnPadding
                        } else {
                            scene.spacing
                        }

                        HomeFavoritePlayerCell(favoritePlayer, padding)
                    }
                    .toMutableList<AdapterItem>()
                if (isBigList) {
                    val moreLabel =
                        homeState.configurationScene.ugetDataOrNull()?.home?.allFavoritePlayersLabel?.toTextModel()
                    // When the configuration scene has no data or no label, the all-favorites cell
                    // is left out even with more than five favorites.
                    if (moreLabel != null) {
                        items.add(
                            HomeAllFavoritePlayersCell(
                                FavoriteAllAction(
                                    moreLabel,
                                    scene.linkSelector
                                ),
                                scene.columnPadding
                            )
                        )
                    }
                }
                // Title and pick button come from the same configuration scene; either may be
                // null, leaving the carousel without a heading or a button.
                val title = homeState.configurationScene.ugetDataOrNull()?.home?.favoritePlayersTitle?.toTextModel()
                val pick = homeState.configurationScene.ugetDataOrNull()?.home?.pickPlayersLabel?.toTextModel()?.let {
                    TextCell(
                        text = it,
                        action = createNoParamHandler(scene.playerSelector),
                    )
                }
                listOf(
                    HomeFavoritePlayersCarouselCell(
                        FavoritePlayersCarousel(
                            title = title,
                            players = ArrayList(items),
                            button = pick
                        ),
                        scene.dataPadding
                    )
                )
            } ?: emptyResult.invoke(ConfigSectionMapper(scene, 4)) as List<AdapterItem>
    }
}
