/*
 * Turns home actions into state transitions for InStadiaHomeState. Each input either marks a scene
 * as loading and schedules a tagged load command, or keeps the state and emits a one-off output
 * event such as a share, a navigation or a sort option. Startup inputs request config, information
 * block, configuration and the first news page. The configuration scene drives two behaviours: the
 * court-occupation URL is opened at most once while isFirstLoad is true, and the practices flag
 * decides whether practices are actually loaded.
 */
package app.home2

import analytics.RemoteConfigRepository
import app.announce.ContentRepository
import app.config3.ConfigResponse
import app.core.getDataOrNull
import app.core.isEmptyData
import app.core.withLoadingUnit
import app.pages.state.InitialPage
import app.pages.state.PaginationHelper
import app.pages.state.mapCommands
import app.action.ActionEffect
import effect.EffectFactory
import effect.EffectTag
import mvi.StateTransition2
import reducer.Reducer

internal class HomeReducer(
  val repository: ContentRepository,
  val api: RemoteConfigRepository,
  private var isFirstLoad: Boolean,
) : Reducer<InStadiaHomeState, HomeAction>(1) {

  /**
   * Keeps no page state of its own here; the current pagination state is read from and written
   * back to state.newsPaginationState.
   */
  private val paginator = PaginationHelper()

  /**
   * Returned in this order: config, information block, configuration, then the initial news page.
   */
  override fun initialInputs(state: InStadiaHomeState): List<HomeAction> {
    return listOf(
      ContentStateP.INSTANCE,
      ContentStateR.INSTANCE,
      ContentStateQ.INSTANCE,
      PaginationWrapper(input = InitialPage),
    )
  }

  override fun reduce(
    state: InStadiaHomeState,
    input: HomeAction,
  ): StateTransition2<InStadiaHomeState, Any> {
    // Read before any delegate runs, so in the HandleConfigScene branch it is the previous
    // configuration used for comparison.
    val scene = state.configurationScene.getDataOrNull() as ConfigResponse?

    return when (input) {
      is ContentStateS -> {
        // No extra events to attach, so only the practices load, or its disabled variant, is
        // issued.
        loadPractices(state, emptyList())
      }
      is HandleScene -> transitionTo(state = input.delegate(state))
      is PaginationWrapper -> {
        // Each page the paginator wants loaded becomes a loadNews effect, and the paginator's
        // output state is copied into newsPaginationState.
        val paginated = mapCommands(
          paginator.paginate(state.newsPaginationState, input.input) { page ->
            ActionEffect(EffectTag("loadNews"), SessionStartCommand(this, page))
          },
          { output -> state.copy(newsPaginationState = output) },
          app.core.DispatchFunction(9),
        )
        transitionTo(state = paginated.state, commands = paginated.commands)
      }
      is ContentStateX -> {
        // If the configuration has not loaded yet, the share event carries a null URL.
        transitionTo(
          state = state,
          outputEventList = listOf(ShareEffect(scene?.data?.externalUrlRedirection)),
        )
      }
      is ContentStateU -> {
        // Falls back to an empty string when the configuration or its court-occupation URL is
        // missing.
        transitionTo(
          state = state,
          outputEventList = listOf(
            OpenCourtOccupation(scene?.data?.courtOccupationUrl?.url.orEmpty()),
          ),
        )
      }
      is ContentStateY -> {
        transitionTo(
          state = state,
          outputEventList = listOf(SortOption.myVouchers),
        )
      }
      is HandleConfigScene -> {
        // The delegate is applied first, so newScene reflects the configuration after the update.
        val newState = input.delegate(state)
        val newScene = newState.configurationScene.getDataOrNull() as ConfigResponse?
        val url = newScene?.data?.courtOccupationUrl?.url

        // The court occupation page is opened once, with the first config that provides its URL.
        val openCourtOccupationEffect = if (isFirstLoad && url != null) {
          // Cleared here so later configurations with a URL reuse the emptyList branch; for
          // example, two successive configs with URLs open the page only for the first.
          isFirstLoad = false
          listOf(OpenCourtOccupation(url))
        } else emptyList()

        val practicesFeatureFlag = newScene?.data?.practiceFeatureEnabled
        val oldPracticesFeatureFlag = scene?.data?.practiceFeatureEnabled

        // Practices are only reloaded when the feature flag changed.
        if (practicesFeatureFlag == oldPracticesFeatureFlag) {
          transitionTo(
            state = newState,
            outputEventList = openCourtOccupationEffect,
          )
        } else {
          loadPractices(
            state = newState,
            extraEvents = openCourtOccupationEffect,
          )
        }
      }
      is ContentStateV -> {
        transitionTo(
          state = state,
          outputEventList = listOf(SortOption.food),
        )
      }
      is LoadingState -> {
        transitionTo(
          state = state,
          outputEventList = listOf(IdleState.INSTANCE),
        )
      }
      is ContentStateP -> {
        // The refreshing flag is true only when the scene currently holds no data; the same
        // pattern applies to the configuration, information block and practices scenes.
        transitionTo(
          state = state.copy(
            configScene = state.configScene.withLoadingUnit(
              refreshing = state.configScene.isEmptyData(),
            ),
          ),
          commands = listOf(ActionEffect(EffectTag("loadConfig"), SessionDispatchCommand(this, 1))),
        )
      }
      is ContentStateQ -> {
        transitionTo(
          state = state.copy(
            configurationScene = state.configurationScene.withLoadingUnit(
              refreshing = state.configurationScene.isEmptyData(),
            ),
          ),
          commands = listOf(ActionEffect(EffectTag("loadConfiguration"), SessionDispatchCommand(this, 0))),
        )
      }
      is ContentStateR -> {
        transitionTo(
          state = state.copy(
            informationBlockScene = state.informationBlockScene.withLoadingUnit(
              refreshing = state.informationBlockScene.isEmptyData(),
            ),
          ),
          commands = listOf(ActionEffect(EffectTag("loadInformationBlock"), SessionDispatchCommand(this, 2))),
        )
      }
      is OnNewsClicked -> {
        transitionTo(
          state = state,
          outputEventList = listOf(OpenNews(uid = input.uid)),
        )
      }
      is ContentStateT -> {
        transitionTo(
          state = state,
          outputEventList = listOf(SortOption.animations),
        )
      }
      is OnInformationBlockClicked -> {
        transitionTo(
          state = state,
          outputEventList = listOf(OpenUrl(url = input.url)),
        )
      }
      is ErrorState -> {
        transitionTo(
          state = state,
          outputEventList = listOf(SortOption.tickets),
        )
      }
      is EmptyState -> {
        transitionTo(
          state = state,
          outputEventList = listOf(SortOption.practicalInfos),
        )
      }
      else -> throw NoWhenBranchMatchedException()
    }
  }

  /**
   * Extra events are emitted in both branches, so a court-occupation event is never lost whether
   * practices are enabled or not.
   */
  fun loadPractices(
    state: InStadiaHomeState,
    extraEvents: List<Any>,
  ): StateTransition2<InStadiaHomeState, Any> {
    val scene = state.configurationScene.getDataOrNull() as ConfigResponse?

    return if (scene?.data?.practiceFeatureEnabled == true) {
      transitionTo(
        state = state.copy(
          practicesScene = state.practicesScene.withLoadingUnit(
            refreshing = state.practicesScene.isEmptyData(),
          ),
        ),
        commands = listOf(ActionEffect(EffectTag("loadPractices"), SessionDispatchCommand(this, 3))),
        outputEventList = extraEvents,
      )
    } else {
      // State is left untouched, but a loadPractices-tagged command is still issued, built from a
      // lambda that returns null.
      transitionTo(
        state = state,
        commands = listOf(EffectFactory.create(EffectTag("loadPractices")) { null }),
        outputEventList = extraEvents,
      )
    }
  }
}
