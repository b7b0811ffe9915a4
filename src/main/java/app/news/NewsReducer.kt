/*
 * Turns inputs into new state plus outgoing actions or events for three screens, chosen by the
 * integer variant fixed at construction: 0 for the player news list, 1 for the media list, and any
 * other value for the ticket import config screen. Each branch casts the untyped state and input
 * to its screen's types, so a reducer must only get state and inputs of its own variant. Loading
 * and validation are not done here but emitted as actions, several of which carry this reducer.
 */
package app.news

import analytics.DispatchFunction
import analytics.RemoteConfigRepository
import api.model.Article
import api.model.ArticleType
import app.action.ActionFactory
import app.action.ActionName
import app.action.ActionWrapper
import app.announce.ContentRepository
import app.callbacks4.AppRepository
import app.config.ConfigEvent
import app.config.ConfigLoadCancel
import app.config.ConfigLoadFailure
import app.config.ConfigLoadSuccess
import app.config.ConfigLoadStart
import app.config.ConfigReset
import app.config.IdEvent
import app.config.LoadConfig
import app.config.SceneHandle
import app.config.ShowErrorEvent
import app.config.ShowSubmitEvent
import app.config.TicketImportState
import app.core.DispatchFunction2
import app.core.isEmptyData
import app.core.toLoadingState
import app.data.ContentListStateMapper
import app.gesture.MediaLambda
import java.util.List as ListFactory
import app.model6.EmptyMode
import app.model6.ErrorMode
import app.model6.ImageUiMapper
import app.model6.NoneMode
import app.model6.SubmitMode
import app.news2.MediaListState
import app.news2.MediaLoadState
import app.news2.MediaNone
import app.news2.MediaRefresh
import app.news2.MediaUiAction
import app.news2.OpenPhotos
import app.news2.OpenVideoAction
import app.news2.SceneEvent
import app.pages.state.PaginationHelper
import app.reducer.Reducer
import app.tickets.CommandAction
import app.util.SwitchedLambda
import mvi.StateTransition2
import mvi.StateTransition
import network.quota.RefreshQuotaInterceptor

class NewsReducer : Reducer<Any, Any>
{
	/**
	 * The first constructor takes this from the caller, and the second always sets 2, which falls
	 * into the import config branch.
	 */
	val variant: Int
	val repository:ContentRepository
	val dataSource: Any
	/**
	 * Variants 0 and 1 cast this to PaginationHelper when paginating, so those variants rely on
	 * the first constructor, which creates one.
	 */
	val paginator: Any

	constructor(
		repository: ContentRepository,
		dataSource: RemoteConfigRepository,
		variant: Int
	) : super(1)
	{
		this.variant = variant
		this.repository = repository
		this.dataSource = dataSource
		this.paginator = PaginationHelper()
	}

	/**
	 * Builds the import config reducer: variant is fixed at 2 and the interceptor is kept as the
	 * paginator.
	 */
	constructor(
		dataSource: AppRepository,
		repository: ContentRepository,
		paginator:RefreshQuotaInterceptor
	) : super(1)
	{
		this.variant = 2
		this.dataSource = dataSource
		this.repository = repository
		this.paginator = paginator
	}

	/**
	 * Each variant starts with one input that its own reduce branch treats as a config load
	 * request; any variant other than 0 or 1 starts with LoadConfig(false).
	 */
	override fun initialInputs(state: Any): List<Any> = when(variant)
	{
		0 ->
		{
			ListFactory.of(ChoiceSpacing)
		}

		1 ->
		{
			ListFactory.of(MediaLoadState)
		}

		else ->
		{
			ListFactory.of(LoadConfig(false))
		}
	}

	override fun reduce(rawState: Any, rawInput: Any): StateTransition2<Any, Any>
	{
		return when(variant)
		{
			0 ->
			{
				val state = rawState as PlayerDetailsNewsState
				val input = rawInput as StoryPlayerState
				val pagination = state.newsPaginationState
				val repo = this
				when (input)
				{
					is HandleScene ->
					{
						// The carried function's result becomes the new state, with no outgoing
						// events.
						transition(input.delegate(state))
					}

					is ChoiceSpacing ->
					{
						val scene = state.configScene
						// Marks the config scene as loading, passing whether it holds no data yet,
						// and emits a loadConfig action whose command carries this reducer and
						// code 3.
						transition(
							state.copy(configScene = scene.toLoadingState(scene.isEmptyData())),
							ListFactory.of(
								ActionFactory.create(
									ActionName("loadConfig"),
									CommandAction(repo, 3)
								)
							)
						)
					}

					is OnMediaClicked ->
					{
						// If no loaded item has the clicked uid, actions stays empty and the state
						// comes back unchanged with no events.
						val mediaUid = input.media.uid
						val target: Article? =
							pagination.items.firstOrNull { it.getUid() == mediaUid }
						val actions = target?.let {

							val action:OpenTarget = when(target.getContentType())
							{
								ArticleType.ARTICLE ->
								{
									// Uids of every loaded item, of any content type, go along:
									// for items article A1, video V1, article A2, clicking A2
									// gives OpenNews(A2, [A1, V1, A2]).
									val list = pagination.items.map { it.getUid() }
									OpenNews(target.getUid(), ArrayList(list))
								}
								ArticleType.VIDEO ->
								{
									OpenVideo(target)
								}
								ArticleType.PHOTO ->
								{
									OpenPhoto(target)
								}
							}
							ListFactory.of(action)


						}.orEmpty()

						transition(state = state, outputEventList = actions)
					}

					is PaginationWrapper ->
					{
						// The helper gets the current pagination state, the input and a mapper
						// bound to this state; its result goes through mapCommands, and the mapped
						// state and commands become this transition.
						val paginatorObj = paginator as PaginationHelper
						val reducerResult = paginatorObj.paginate(
							state = pagination,
							input = input.input,
							mapper = ContentListStateMapper(3, repo, state)
						)
						val mapped = mapCommands<
										PlayerDetailsNewsState,
										Any,
										PlayerDetailsNewsState,
										Any>(
								reducerResult,
								SwitchedLambda(state, 11),
								DispatchFunction(4)
							)
						transition(mapped.state, mapped.commands)
					}
				}
			}
			1 ->
			{
				val state = rawState as MediaListState
				val input = rawInput as SceneEvent
				val repo = this

				val pagination = state.newsPaginationState
				when (input)
				{
					is app.news2.PaginationWrapper ->
					{
						val paginatorObj = paginator as PaginationHelper
						val reducerResult = paginatorObj.paginate(
							state = pagination,
							input = input.input,
							mapper = ContentListStateMapper(21, repo, state),
						)
						val mapped = mapCommands<
										MediaListState,
										Any,
										MediaListState,
										Any>(
							reducerResult,
							ImageUiMapper(state, 1),
							MediaLambda(14)
						)
						transition(mapped.state, mapped.commands)
					}

					is app.news2.HandleScene ->
					{
						transition(input.delegate(state))
					}

					is MediaLoadState ->
					{
						// The same config load as variant 0, except that the command is built with
						// code 12.
						val scene = state.configScene

						transition(
							state.copy(configScene = scene.toLoadingState(scene.isEmptyData())),
							ListFactory.of(
								ActionFactory.create(
									ActionName("loadConfig"),
									CommandAction(repo, 12)
								)
							)
						)
					}

					is app.news2.OnMediaClicked ->
					{
						val mediaUid = input.media.uid
						val target: Article? =
							pagination.items.firstOrNull { it.getUid() == mediaUid }
						val actions = target?.let {
							val action:MediaUiAction = when(target.getContentType())
							{
								ArticleType.ARTICLE ->
								{
									// Only article uids are passed on here: for items article A1,
									// video V1, article A2, clicking A2 gives OpenNews(A2, [A1,
									// A2]).
									val list = pagination.items.filter { it.getContentType() == ArticleType.ARTICLE }.map { it.getUid() }
									app.news2.OpenNews(target.getUid(), ArrayList(list))
								}
								ArticleType.VIDEO ->
								{
									OpenVideoAction(target)
								}
								ArticleType.PHOTO ->
								{
									OpenPhotos(target)
								}
							}

							ListFactory.of(action)


						}.orEmpty()

						transition(state = state, outputEventList = actions)


					}
					is MediaRefresh ->
					{

						// A refresh keeps the state and only emits MediaNone.
						transition(state, outputEventList = ListFactory.of(MediaNone))

					}

				}
			}
			else ->
			{
				val state = rawState as TicketImportState
				val event = rawInput as ConfigEvent
				when (event)
				{
					is SceneHandle ->
					{
						transition(event.delegate(state))
					}

					is ShowErrorEvent ->
					{
						// ErrorMode and SubmitMode replace only validateState; the code and the
						// config scene stay as they are.
						transition(state = state.copy(validateState = ErrorMode(event.error)))
					}

					is ShowSubmitEvent ->
					{
						transition(
							state = state.copy(validateState = SubmitMode(event.result))
						)
					}


					is LoadConfig ->
					{
						// event.keepData is passed to toLoadingState to decide how the current config
						// scene is marked.
						transition(
							state.copy(ticketConfigScene = state.ticketConfigScene.toLoadingState(
								event.keepData)),
							ListFactory.of(
								ActionFactory.create(
									ActionName("LOAD_CONFIG"),
									CommandAction(this, 4)
								)
							)
						)
					}

					is IdEvent ->
					{
						// Stores the entered code, turning null into an empty code, and then
						// validateCode resets validation and asks for VALIDATE_CODE.
						state
							.copy(code = event.code.orEmpty())
							.validateCode()
					}


					is ConfigLoadFailure ->
					{
						// A failed config load sets validateState to NoneMode and emits
						// VALIDATE_CODE with a function built from this reducer and the state from
						// before the copy.
						transition(
							state.copy(validateState = NoneMode),
							ListFactory.of(
								ActionFactory.create(
									ActionName("VALIDATE_CODE"),
									DispatchFunction2(2, this, state)
								)
							)
						)
					}

					is ConfigLoadCancel ->
					{
						// Cancelling keeps the state and emits ConfigReset as an event.
						transition(state, outputEventList = ListFactory.of(ConfigReset))
					}
					is ConfigLoadSuccess, is ConfigLoadStart ->
					{
						// Start and success both clear the entered code before validateCode resets
						// validation and emits VALIDATE_CODE.
						state.copy(
							code = "",
							validateState = EmptyMode
						)
						.validateCode()
					}

					// Other inputs of the import screen leave its state as it is.
					else ->
					{
						transition(state)
					}
				}
			}
		}
	}

	/**
	 * Shared by the IdEvent, ConfigLoadSuccess and ConfigLoadStart branches: sets validateState
	 * back to EmptyMode and emits a single VALIDATE_CODE action wrapper.
	 */
	fun TicketImportState.validateCode(): StateTransition = transition(
		this@validateCode.copy(validateState = EmptyMode),
		ListFactory.of(ActionWrapper(ActionName("VALIDATE_CODE")))
	)
}
