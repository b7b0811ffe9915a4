/*
 * Builds objects for dependency-injection definitions and runs single steps of coroutine-context
 * folds, all through one two-argument invoke whose branch is picked by param. Definition branches
 * take a Koin Scope and ParametersHolder. They read caller arguments by position, fetch
 * collaborators from the scope, and pass a reducer, its initial state and a DependencyFactory
 * bound to the same scope to CommonHelpers.g. Fold branches take an accumulator and one
 * CoroutineContext.Element and return the next accumulator, so a fold applies them once per
 * element, left to right. Each branch casts its arguments, so a wrongly typed pair throws
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.di2

import analytics.PreferencesManager
import analytics.RemoteConfigRepository
import app.config.TicketImportState
import app.announce.ContentRepository
import app.callbacks4.AppRepository
import app.detail.ScheduleService
import app.di.DependencyFactory
import app.draws.DrawsRoundView
import app.home3.EventViewModel
import app.media.MediaListFilterType
import app.media.MediaListReducer
import app.news2.MediaListState
import app.media2.MediaUiMapper
import app.media.PlayerMediaState
import app.media.TicketImportReducer
import app.menu.state.BottomMenuMapper
import app.menu.state.BottomMenuState
import app.menu.BottomMenuType
import app.menu2.MenuViewModel
import app.tickets2.EventAdapter
import network.quota.RefreshQuotaInterceptor
import app.model5.PlayerDetail
import app.player.PlayerRepository
import app.profile.HomeReducer
import app.profile.TicketAssignReducer
import app.profile.TicketAssignState
import app.profile.initialProfileState
import app.scene.ErrorCellFactory
import app.scene.SceneCellFactory
import app.scene.SceneCellMapper
import app.model6.EmptyMode
import app.model6.LoadingState
import runtime.EventSender
import app.roles.StoreFactory
import app.store.Store
import app.store.StoreMiddleware
import app.tickets.LiveMatchesReducer
import app.tickets.TicketDetailReducer
import app.tickets.TicketDetailSource
import app.tickets.TicketDetailState
import app.pages.state.PaginationInfo
import app.values.ValueTag
import com.bumptech.glide.CommonHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ThreadContextElement
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// one two-argument function class; param selects the definition or fold step that runs
class DefinitionLambda(val param: Int) : (Any?, Any?) -> Any? {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        // Branches 2, 5 and 13 ignore their arguments but still cast them, so a wrongly typed pair
        // fails there too.
        return when (param) {
            0 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Callers must pass the player short name as parameter 0; it seeds
                // PlayerMediaState together with a fresh PaginationInfo and a loading state.
                val playerShortName: String = params.elementAt(0, String::class)
                val reducer = MediaListReducer(scope.get<ContentRepository>(), scope.get<RemoteConfigRepository>(), 0)
                CommonHelpers.g(reducer, PlayerMediaState(playerShortName, PaginationInfo(), LoadingState("configScene", Unit)), DependencyFactory(scope, 4))
            }
            1 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                val appRepository = scope.get<AppRepository>()
                val contentRepository = scope.get<ContentRepository>()
                // The interceptor is looked up by the TICKETS_INSTADIA_INTERCEPTOR qualifier,
                // which must match its registration string exactly; branch 20 fetches it the same
                // way.
                val interceptor = scope.get<RefreshQuotaInterceptor>(named("TICKETS_INSTADIA_INTERCEPTOR"))
                val reducer = TicketImportReducer(appRepository, contentRepository, interceptor)
                CommonHelpers.g(reducer, TicketImportState(LoadingState("ticketConfig", Unit), "", EmptyMode), DependencyFactory(scope, 5))
            }
            2 -> {
                p1 as Scope
                p2 as ParametersHolder
                EventViewModel()
            }
            5 -> {
                p1 as Scope
                p2 as ParametersHolder
                ScheduleService()
            }
            6 -> {
                // Takes an Int and a Long, ignores both and returns Unit; the casts still reject
                // any other types.
                p1 as Int
                p2 as Long
                Unit
            }
            7 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                val firstArgument: String = params.elementAt(0, String::class)
                val secondArgument: String = params.elementAt(1, String::class)
                val contentRepository = scope.get<ContentRepository>()
                val appRepository = scope.get<AppRepository>()
                // Parameter 1 goes in ahead of parameter 0 when TicketDetailSource is built, so
                // callers must order their arguments to fit that constructor.
                val reducer = TicketDetailReducer(TicketDetailSource(contentRepository, appRepository, secondArgument, firstArgument))
                CommonHelpers.g(reducer, TicketDetailState(LoadingState("ticketConfig", Unit), "", null, false, false, null), DependencyFactory(scope, 6))
            }
            9 -> {
                // Returns the boolean accumulator unchanged for every element, so a fold using
                // this step ends with its initial value.
                val result = p1 as Boolean
                p2 as CoroutineContext.Element
                result
            }
            // Adds one element to the accumulated context; branch 11 does the same, so either one
            // rebuilds a context element by element.
            10 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            11 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            12 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                val menuType: BottomMenuType = params.elementAt(0, BottomMenuType::class)
                val reducer = LiveMatchesReducer(ValueTag(17), scope.get<PlayerRepository>())
                val menuState = BottomMenuState(menuType, emptyList(), LoadingState("liveMatches", Unit))
                // SupervisorJob stops one failed child coroutine from cancelling the rest of the
                // store's scope; the store's work runs on Dispatchers.Default.
                val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
                val store = Store(menuState, coroutineScope, reducer)
                val mapper = BottomMenuMapper(EventSender(store))
                // Reading store.value creates the store now, not on first use.
                val stateStore = StoreFactory(store, mapper, StoreMiddleware(26)).store.value
                // The mapper and the event adapter each wrap their own EventSender over the same
                // store, so events from either one reach that store.
                MenuViewModel(stateStore, EventAdapter(EventSender(store), 9))
            }
            13 -> {
                p1 as Scope
                p2 as ParametersHolder
                MediaUiMapper()
            }
            14 -> {
                val scope = p1 as Scope
                p2 as ParametersHolder
                val application = scope.androidApplication()
                SceneCellMapper(application, SceneCellFactory(), scope.get<ErrorCellFactory>())
            }
            15 -> {
                p1 as Scope
                p2 as ParametersHolder
                // Returns the ErrorCellFactory object itself rather than building one, so every
                // resolution gets the same instance.
                ErrorCellFactory
            }
            16 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Joins element strings with ", ", and an empty accumulator takes the first
                // element as it is: "" plus A gives "A", then B gives "A, B".
                if (acc.length == 0) element.toString() else "$acc, $element"
            }
            17 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Removing any element with the same key first means the new element replaces it
                // instead of appearing twice.
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    // Any ContinuationInterceptor is moved to the rightmost position. For example,
                    // a context of Job and Dispatcher plus Name becomes ((Job, Name), Dispatcher).
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        // When only the interceptor remained, the result is just the new element
                        // followed by the interceptor.
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
            18 -> {
                val count = p1 as Int
                p2 as CoroutineContext.Element
                // Adds one per element, so a fold that starts from 0 returns the number of
                // elements.
                count + 1
            }
            19 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                val mediaListFilterType: MediaListFilterType = params.elementAt(0, MediaListFilterType::class)
                val reducer = MediaListReducer(scope.get<ContentRepository>(), scope.get<RemoteConfigRepository>(), 1)
                // Uses the same reducer class as branch 0 but with 1 as its last argument, and a
                // MediaListState keyed by the filter type passed as parameter 0.
                CommonHelpers.g(reducer, MediaListState(mediaListFilterType, PaginationInfo(), LoadingState("configScene", Unit)), DependencyFactory(scope, 7))
            }
            20 -> {
                val scope = p1 as Scope
                val params = p2 as ParametersHolder
                // Parameter 0 is the session id and parameter 1 the ticket id; the other fields of
                // TicketAssignState start as null, false, 0 or EmptyMode.
                val sessionId: String = params.elementAt(0, String::class)
                val ticketId: String = params.elementAt(1, String::class)
                val appRepository = scope.get<AppRepository>()
                val contentRepository = scope.get<ContentRepository>()
                val interceptor = scope.get<RefreshQuotaInterceptor>(named("TICKETS_INSTADIA_INTERCEPTOR"))
                val reducer = TicketAssignReducer(appRepository, contentRepository, interceptor)
                CommonHelpers.g(
                    reducer,
                    TicketAssignState(LoadingState("ticketConfig", Unit), sessionId, ticketId, null, false, null, false, null, false, null, 0, 0, false, null, false, EmptyMode),
                    DependencyFactory(scope, 8)
                )
            }
            21 -> {
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // Only ThreadContextElement values change the accumulator, and a non-Int
                    // accumulator counts as 1. Starting from 0 with elements A and B: A gives A
                    // itself, because the count is 0. Then B sees A, which is not an Int, so it
                    // counts 1 and returns 2. Other elements pass the accumulator through
                    // unchanged.
                    val count = p1 as? Int ?: 1
                    if (count == 0) element else count + 1
                } else {
                    p1
                }
            }
            else -> {
                // Runs for every param outside 0 to 23 and builds the home store.
                val scope = p1 as Scope
                p2 as ParametersHolder
                // The initial state comes from PreferencesManager.defaults(); the fetched
                // preferencesManager goes only to HomeReducer.
                val preferencesManager = scope.get<PreferencesManager>()
                val playerRepository = scope.get<PlayerRepository>()
                val contentRepository = scope.get<ContentRepository>()
                val remoteConfigRepository = scope.get<RemoteConfigRepository>()
                CommonHelpers.g(
                    HomeReducer(playerRepository, contentRepository, remoteConfigRepository, preferencesManager),
                    initialProfileState(PreferencesManager.defaults(), false),
                    DependencyFactory(scope, 9)
                )
            }
        }
    }
}
