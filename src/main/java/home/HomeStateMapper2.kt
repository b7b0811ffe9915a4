/*
 * Maps the whole HomeState to the home screen UI state: an ordered list of adapter cells plus a
 * loading flag and three input handlers. map asks sectionFactory to turn each scene into cells in
 * a fixed order. The order is the spectator services banner, news, live matches, a RolexCell,
 * favorite players, and then ad banner and custom blocks. The class also holds shared handlers and
 * spacing. Every section mapper it creates receives this instance and reads its InputHandler,
 * EventAdapter and decoration fields, so all sections send input into the same EventSender.
 */
package home

import com.galvimex.androlandgarros.R
import analytics.PreferencesManager
import app.home.cell.RolexCell
import decoration.BackgroundItemDecoration
import app.tickets2.EventAdapter
import app.news2.InputHandler
import mappers.SwitchMapper
import app.model6.RoundCornersType
import runtime.EventSender
import runtime.StateMapper
import app.scene.SceneCellMapper
import app.scene.SceneCellMapper.Companion.filterCells
import app.adapter.AdapterItem
import app.decoration.SpaceItemDecoration
import app.core.anyLoading

class HomeStateMapper2(
    inputConsumer: EventSender,
    val sectionFactory: SceneCellMapper,
    private val repository: PreferencesManager,
) : StateMapper<HomeState, HomeUIState> {

    /**
     * Go by the lambda, not the field name, to see which object a handler carries. For example,
     * favoritesSelector carries LoadLiveMatches and configSelector carries OnAllMatchesClicked.
     */
    val headerSelector = InputHandler(inputConsumer) { NoneSingleton.INSTANCE }
    val liveSelector = InputHandler(inputConsumer) { ErrorSingleton.INSTANCE }
    val secondarySelector = InputHandler(inputConsumer) { OtherSingleton.INSTANCE }
    val favoritesSelector = InputHandler(inputConsumer) { LoadLiveMatches }
    val favoritesDataSelector = InputHandler(inputConsumer) { EmptyPlayersSingleton.INSTANCE }
    val matchesSelector = InputHandler(inputConsumer) { RetrySingleton.INSTANCE }
    val matchesFilter = InputHandler(inputConsumer) { OnResumed }
    val resultsSelector = InputHandler(inputConsumer) { OnPaused }
    val servicesSelector = InputHandler(inputConsumer) { OnTicketsClicked }
    val menuSelector = InputHandler(inputConsumer) { OnSpectatorServicesClicked }
    /**
     * Each EventAdapter pairs the sender with its own numeric code; the four instances here use 12
     * to 15 with no repeats.
     */
    val colorSelector = EventAdapter(inputConsumer, 12)
    val dividerSelector = EventAdapter(inputConsumer, 13)
    val configSelector = InputHandler(inputConsumer) { OnAllMatchesClicked }
    val playerSelector = InputHandler(inputConsumer) { FavoriteSingleton.INSTANCE }
    val colorSource = EventAdapter(inputConsumer, 14)
    val linkSelector = InputHandler(inputConsumer) { OnFavoritesClicked }
    val textSelector = EventAdapter(inputConsumer, 15)

    /**
     * context is read from sectionFactory during construction. Declaration order guarantees it is
     * set before the padding fields below use it.
     */
    private val context = sectionFactory.application

    private val padding5 = com.bumptech.glide.UiHelpers.d(context, 5f).toInt()
    private val padding10 = com.bumptech.glide.UiHelpers.d(context, 10f).toInt()
    private val padding15 = com.bumptech.glide.UiHelpers.d(context, 15f).toInt()
    /**
     * padding20 and padding30 are multiples of padding10. padding15 comes from its own UiHelpers.d
     * call, so it need not equal 1.5 times padding10.
     */
    private val padding20 = padding10 * 2
    private val padding30 = padding10 * 3

    val liveMatchesPadding = SpaceItemDecoration(padding10, 0, padding10, padding10)
    val matchesPadding = SpaceItemDecoration(padding10, 0, padding10, padding10)
    /**
     * padding10 / 2 is integer division: a padding10 of 27 gives 13.
     */
    val topPadding = SpaceItemDecoration(0, padding10 / 2, 0, padding10)
    val bottomPadding = SpaceItemDecoration(0, padding10 / 2, 0, padding10 / 2)
    val insetPadding = SpaceItemDecoration(0, padding10, 0, padding10 / 2)
    /**
     * ConfigSectionMapper gives the live matches title this top-rounded style and the live matches
     * button the bottom-rounded one.
     */
    val topBannerStyle = BackgroundItemDecoration(
        colorId = R.color.home_live_matches_section_background_color,
        start = padding30,
        top = padding30,
        end = padding30,
        bottom = padding15,
        colorTopOffset = padding10,
        colorBottomOffset = padding10,
        radius = com.bumptech.glide.UiHelpers.d(context, 5f),
        roundCornersType = RoundCornersType.TOP
    )

    /**
     * Has no radius or corner type and is exposed below as backgroundDecoration.
     */
    val defaultBannerStyle = BackgroundItemDecoration(
        colorId = R.color.home_live_matches_section_background_color,
        start = padding5,
        end = padding10,
        top = padding10,
        colorTopOffset = padding10,
        colorBottomOffset = padding10,
    )

    /**
     * The color and four paddings are passed by position here. Their meaning depends on
     * BackgroundItemDecoration's parameter order, unlike the named arguments used above.
     */
    val bottomBannerStyle = BackgroundItemDecoration(
        R.color.home_live_matches_section_background_color,
        padding10,
        padding10,
        padding20,
        padding20,
        colorTopOffset = padding10,
        colorBottomOffset = padding10,
        radius = com.bumptech.glide.UiHelpers.d(context, 5f),
        roundCornersType = RoundCornersType.BOTTOM
    )

    val playersPadding = SpaceItemDecoration(padding10, 0, padding10, padding10)
    val configPadding = SpaceItemDecoration(padding20, 0, padding10, padding10)
    val dataPadding = SpaceItemDecoration(padding15, 0, padding10, padding10)
    val spacing = SpaceItemDecoration(0, 0, 0, padding10)
    val columnPadding = SpaceItemDecoration(0, padding10, 0, padding10)
    val sectionPadding = SpaceItemDecoration(0, 0, padding10, padding10)
    val itemPadding = SpaceItemDecoration(padding10, 0, padding10, padding10)

    /** The live match cells' click handler (it sends OnMatchClicked), background and preferences. */
    val matchActions get() = dividerSelector
    val backgroundDecoration get() = defaultBannerStyle
    val preferencesManager get() = repository

    /**
     * The cast is unconditional: any state that is not a HomeState throws ClassCastException.
     */
    override fun select(state: Any) = state as HomeState

    override fun map(state: HomeState): HomeUIState {
        // One mode 0 HomeStateMapper is shared. It goes to SwitchMapper, serves as
        // FavoritePlayersMapper's empty fallback, and is invoked directly for the trailing ad
        // banner and custom blocks.
        val cancel = HomeStateMapper(0, this, state)

        return arrayListOf(
            sectionFactory.mapSceneToCell(
                state.configScene,
                headerSelector,
                ConfigSectionMapper(this@HomeStateMapper2, 1)
            ),
            sectionFactory.mapSceneToCell(
                state.newsScene,
                secondarySelector,
                HomeStateMapper(1, this@HomeStateMapper2, state)
            ),
            *sectionFactory.mapSceneToCells(
                state.liveMatchesScene,
                favoritesSelector,
                SwitchMapper(24, cancel, this@HomeStateMapper2)
            ).toTypedArray(),
            RolexCell(playersPadding),
            *sectionFactory.mapSceneToCells(
                state.favoritePlayersIdsScene,
                favoritesDataSelector,
                FavoritePlayersMapper(this@HomeStateMapper2, cancel, state, 0)
            ).toTypedArray(),
            *(cancel.invoke(ConfigSectionMapper(this@HomeStateMapper2, 0)) as List<*>).toTypedArray()
        ).let {
                // Keeps only AdapterItem entries, dropping nulls such as an absent ad banner
                // before filterCells runs with matchesSelector.
                sceneStacks -> ArrayList(sceneStacks.filterIsInstance<AdapterItem>()).filterCells(matchesSelector)
        }.let {
            // The loading flag covers all six scenes. That includes configurationScene, which map
            // never hands to sectionFactory but FavoritePlayersMapper reads for its labels.
            HomeUIState(
                it,
                anyLoading(
                    state.configScene,
                    state.configurationScene,
                    state.newsScene,
                    state.liveMatchesScene,
                    state.favoritePlayersIdsScene,
                    state.allPlayersScene
                ),
                matchesSelector,
                matchesFilter,
                resultsSelector
            )
        }
    }
}
