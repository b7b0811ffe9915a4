/*
 * Turns the home screen's four data scenes into one flat cell list plus a loading flag. select
 * narrows the store state, then map builds each section through SceneCellMapper.mapSceneToCells
 * with a mapper that calls back into this reducer. The feeds and decorations are created once per
 * reducer, so every map call hands the same instances to the cells it builds.
 */
package app.home2

import analytics.DateUtils
import analytics.LocaleUtils
import android.support.v4.media.session.BottomMenuIds
import app.core.anyLoading
import app.core.data
import app.core.getDataOrNull
import app.core.zipStates
import app.decoration.SpaceItemDecoration
import app.config3.ConfigResponse
import app.model6.ErrorState
import app.pages.state.PaginationStatus
import app.scene.SceneCellMapper
import app.scene.SceneCellMapper.Companion.filterCells
import app.tickets2.ActionFunction
import app.tickets2.EventAdapter
import app.toolbar.model.SwitchedAction
import app.ui.text.toTextModel
import com.bumptech.glide.UiHelpers
import com.galvimex.androlandgarros.R
import runtime.EventSender
import runtime.StateMapper

class HomeReducer2(
    inputConsumer: EventSender,
    val repository: SceneCellMapper
) : StateMapper<InStadiaHomeState, InStadiaHomeUIState> {

    /**
     * Each ActionFunction here gets the same inputConsumer and its own integer, and
     * SceneSectionMapper passes these as cell click handlers.
     */
    val bannerFeed = ActionFunction(inputConsumer, 2)
    val menuFeed = ActionFunction(inputConsumer, 12)
    val serviceFeed = ActionFunction(inputConsumer, 13)
    val liveFeed = ActionFunction(inputConsumer, 14)
    /**
     * dispatcher receives this reducer during construction, and map later uses it in filterCells
     * and in InStadiaHomeUIState.
     */
    val dispatcher = SwitchedAction(3, inputConsumer, this)
    val navigator = EventAdapter(inputConsumer, 2)
    val ticketFeed = ActionFunction(inputConsumer, 3)
    val animationFeed = ActionFunction(inputConsumer, 4)
    val foodFeed = ActionFunction(inputConsumer, 5)
    val voucherFeed = ActionFunction(inputConsumer, 6)
    val courtFeed = ActionFunction(inputConsumer, 7)
    val infoFeed = ActionFunction(inputConsumer, 8)
    val newsFeed = ActionFunction(inputConsumer, 9)
    val scheduleFeed = ActionFunction(inputConsumer, 10)
    val imageLoader = EventAdapter(inputConsumer, 3)
    val pagingFeed = ActionFunction(inputConsumer, 11)

    /**
     * Keep basePadding before wideSpacing and startPadding, and cardSpacing before compactInsets
     * and tallInsets. Kotlin initializes properties in declaration order, so an earlier read would
     * find them still null.
     */
    val basePadding = SpaceItemDecoration(
        UiHelpers.d(repository.application, 10f).toInt(),
        0,
        UiHelpers.d(repository.application, 10f).toInt(),
        UiHelpers.d(repository.application, 10f).toInt()
    )

    /**
     * Doubles basePadding.top and copies its other three values.
     */
    val wideSpacing = SpaceItemDecoration(
        basePadding.top * 2, basePadding.bottom, basePadding.start, basePadding.end
    )

    /**
     * Keeps only basePadding.top and sets the other three values to zero.
     */
    val startPadding = SpaceItemDecoration(
        basePadding.top, 0, 0, 0
    )

    val cardSpacing = SpaceItemDecoration(
        UiHelpers.d(repository.application, 10f).toInt(),
        UiHelpers.d(repository.application, 10f).toInt(),
        UiHelpers.d(repository.application, 15f).toInt(),
        UiHelpers.d(repository.application, 5f).toInt()
    )

    /**
     * compactInsets and tallInsets keep cardSpacing's top and bottom and build their last two
     * arguments from its end and start, in the order written.
     */
    val compactInsets = SpaceItemDecoration(
        cardSpacing.top, cardSpacing.bottom, cardSpacing.end, cardSpacing.end
    )

    val tallInsets = SpaceItemDecoration(
        cardSpacing.top, cardSpacing.bottom, cardSpacing.end, cardSpacing.start
    )

    /**
     * This is an unchecked narrowing, so any other state type fails with ClassCastException.
     */
    override fun select(state: Any): InStadiaHomeState = state as InStadiaHomeState

    override fun map(state: InStadiaHomeState): InStadiaHomeUIState {
        // Destructuring is positional. The section casts need configScene to hold InitConfig,
        // informationBlockScene AlertResponse, configurationScene ConfigResponse and
        // practicesScene SlotList data.
        val (configScene, informationBlockScene, configurationScene, practicesScene) = state

        val infoCells =
            repository.mapSceneToCells(informationBlockScene, bannerFeed, SceneSectionMapper(this, 0))

        // The second lambda assumes every failing state is an ErrorState.
        val menuScene = zipStates(
            configScene,
            configurationScene,
            { config, tabs -> config.getDataOrNull() to tabs.getDataOrNull() }
        ) { (it as ErrorState).error }

        val menuCells =
            repository.mapSceneToCells(menuScene, menuFeed, SceneSectionMapper(this, 1))

        // Because of `== true`, a missing config, missing body or null flag all skip the practices
        // section.
        val timeslotState =
            if ((configurationScene.getDataOrNull() as ConfigResponse?)?.data?.practiceFeatureEnabled == true) {
                val scene = zipStates(
                    configurationScene,
                    practicesScene,
                    { config, timeslots -> config.getDataOrNull() to timeslots.getDataOrNull() }
                ) { (it as ErrorState).error }
                repository.mapSceneToCells(scene, serviceFeed, SceneSectionMapper(this, 2))
            } else {
                emptyList()
            }

        // Section id 3 reaches SceneSectionMapper's else branch, which builds the news carousel.
        val newsScene =
            repository.mapSceneToCells(configurationScene, menuFeed, SceneSectionMapper(this, 3))

        val apps =
            repository.mapSceneToCells(configurationScene, liveFeed, SwitchLambda(0, state, this))

        // Concatenation fixes the cell order: information block, features and map, practices,
        // news, then SwitchLambda cells. Loading is true while any scene loads or news pagination
        // is refreshing.
        return ArrayList(
            infoCells + menuCells + timeslotState + newsScene + apps
        ).filterCells(dispatcher::invoke).let { cells ->
            InStadiaHomeUIState(
                cells,
                anyLoading(
                    configScene, informationBlockScene, configurationScene, practicesScene
                ) || state.newsPaginationState.status == PaginationStatus.REFRESHING,
                dispatcher,
                pagingFeed
            )
        }
    }

    /**
     * Builds one carousel News model. The date is parsed with the fixed pattern below and
     * re-rendered with DateUtils.getDatePattern() in the app locale. The title is uppercased in
     * that locale, and a null title becomes empty text.
     */
    fun createScheduleItem(
        uid: String?, imageUrl: String?, date: String?, title: String?
    ): News =
        News(
            uid = uid,
            image = BottomMenuIds.j(imageUrl, R.drawable.news_placeholder),
            date = DateUtils.reformatDate(
                date,
                "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                DateUtils.getDatePattern(),
                LocaleUtils.getLocale()
            ).toTextModel(),
            title = title?.uppercase(LocaleUtils.getLocale()).orEmpty().toTextModel(),
            _onClicked = imageLoader
        )
}
