/*
 * Turns ticket-calendar actions into new screen states, repository commands and outgoing events.
 * Each reduce call reads and replaces first, the current TicketsCalendarState, queues work on
 * second and appends events to third. A ContentUpdate picks a loading, error or data scene from
 * its calendar and request state, keeping the earlier selected index when it still fits.
 * SelectDate moves the selection within a data scene, and RefreshTicketsAction queues the
 * repository's calendar load.
 */
package app.tickets

import app.dispatch.CurrentState
import app.core.getDataOrNull
import app.core.hasData
import analytics.toAuthError as toHttpError
import app.core.withData
import app.core.withError
import app.core.withLoadingUnit
import c6.ClassLoaderProvider
import app.ticket.DateStatus
import app.ticket.TicketDateEntity
import gh.Command
import gh.CommandKey
import app.resource2.RequestError
import app.resource2.RequestLoading
import app.resource2.RequestSuccess
import ih.Reducer
import app.model6.DataState
import app.model6.ErrorState
import app.model6.LoadingState
import w8.toCalendarError
import java.io.IOException

class CalendarReducer(
    private val repository: ClassLoaderProvider,
) : Reducer<TicketsCalendarState, TicketsCalendarAction>(0) {

    override fun CurrentState<TicketsCalendarState>.reduce(action: TicketsCalendarAction) {
        when (action) {
            is ContentUpdate -> {
                val requestState = action.requestState
                val calendar = action.calendar

                when (requestState) {
                    is RequestError -> {
                        // 400 and 401 mean that the session can no longer be refreshed
                        val tokenError = requestState.error.toHttpError()
                        // Errors that don't map to an HTTP error, or carry any other code, fall
                        // through to the general handling below.
                        if (tokenError != null) {
                            val code = tokenError.code
                            if (code == 400 || code == 401) {
                                // Replaces the scene with an error, emits NoTickets and skips all
                                // calendar handling.
                                first = TicketsCalendarState(
                                    scene = first.scene.withError(NullPointerException("Refresh token has expired"), true)
                                )
                                third += NoTickets.INSTANCE
                                return
                            }
                        }
                    }
                    RequestLoading, RequestSuccess -> Unit
                }

                val config = calendar?.config
                // A loading scene is shown only while loading without usable data, meaning a
                // missing calendar or config or an empty date list; any finished state goes on
                // even without data.
                if (calendar != null && calendar.dates.isNotEmpty() && config != null || requestState != RequestLoading) {
                    // An empty calendar with a non-IO error becomes a calendar-specific error,
                    // while an IOException falls through and shows the empty list as data.
                    if (config != null && calendar != null && calendar.dates.isEmpty() && requestState is RequestError) {
                        val error = requestState.error
                        if (error !is IOException) {
                            first = TicketsCalendarState(scene = first.scene.withError(error.toCalendarError(config), true))
                            return
                        }
                    }

                    // While loading, only the first clause of the outer check can hold, so
                    // calendar and config are both present when config!! runs below.
                    if (calendar != null && config != null || requestState == RequestLoading) {
                        val state: TicketsCalendarState = first
                        @Suppress("UNCHECKED_CAST")
                        val dates = calendar?.dates.orEmpty() as List<TicketDateEntity>
                        // Default pick is the first ACTIVE date, else the first FUTURE one, else
                        // the last PAST one; for statuses [PAST, PAST, FUTURE] that is index 2,
                        // and with no match indexOf gives -1.
                        val defaultSelectedDate = dates
                            .find { it.dateStatus == DateStatus.ACTIVE }
                            ?: dates.find { it.dateStatus == DateStatus.FUTURE }
                            ?: dates.findLast { it.dateStatus == DateStatus.PAST }
                        val defaultSelectedDateIndex = dates.indexOf(defaultSelectedDate)
                        // The earlier selection survives only if it is still a valid index into
                        // the new dates; a stored 3 with a two-date list falls back to the
                        // default.
                        val selectedIndex = (state.scene.getDataOrNull() as TicketsCalendarData?)
                            ?.selectedIndex
                            ?.takeIf { it in dates.indices }
                            ?: defaultSelectedDateIndex

                        // The second argument to withData is true only while the request state is
                        // RequestLoading.
                        first = TicketsCalendarState(
                            scene = state
                                .scene
                                .withData(
                                    TicketsCalendarData(
                                        dates = calendar?.dates.orEmpty(),
                                        config = config!!,
                                        selectedIndex = selectedIndex,
                                        defaultSelectedIndex = defaultSelectedDateIndex
                                    ),
                                    requestState is RequestLoading
                                )
                        )
                        val hasTickets = first.hasTickets()
                        // SwitchDelegate goes out when the previous scene held no data or the
                        // tickets flag changed, so the first data scene always emits it.
                        if (!(state.scene is DataState && state.hasTickets() == hasTickets)) {
                            third += SwitchDelegate(hasTickets)
                        }
                    } else {
                        // A finished request without a calendar or config ends in an error scene.
                        first = TicketsCalendarState(
                            scene = first.scene.withError(NullPointerException("Calendar must not be null"), true)
                        )
                    }
                } else {
                    first = TicketsCalendarState(scene = first.scene.withLoadingUnit(true))
                }
            }
            is OpenWebsite -> {
                // Only sends the tickets flag for tracking; the scene is left as it is.
                val hasTickets = first.hasTickets()
                this.third += TrackTickets(hasTickets)
            }
            is SelectDate -> {
                val scene = first.scene
                // Selection changes apply only to a data scene; loading and error scenes are kept
                // unchanged.
                first = TicketsCalendarState(
                    scene = when (scene) {
                        is DataState -> {
                            val data = scene.data as TicketsCalendarData
                            val dates = data.dates
                            // indexOf uses equality, so a date not in the list gives -1 as the
                            // selected index.
                            val selectedIndex = dates.indexOf(action.date)
                            val config = data.config
                            val defaultSelectedDateIndex = data.defaultSelectedIndex
                            scene
                                .copy(
                                    data = TicketsCalendarData(
                                        dates = dates,
                                        config = config,
                                        selectedIndex = selectedIndex,
                                        defaultSelectedIndex = defaultSelectedDateIndex
                                    )
                                )
                        }
                        is LoadingState, is ErrorState -> scene
                    }
                )
            }
            is OpenUrl -> {
                third += OpenWebsite(action.url)
            }
            RefreshTicketsAction.INSTANCE -> {
                val scene = first.scene
                // Marks the scene as loading while keeping whether data already exists, then
                // queues the repository load as a command.
                first = TicketsCalendarState(scene = scene.withLoadingUnit(scene.hasData()))
                second += Command.action(CommandKey("")) {
                    repository.loadCalendar()
                }
            }
        }
    }

    /**
     * No actions are dispatched at start, so work begins only when a refresh or content update is
     * dispatched.
     */
    override fun initialInputs(state: TicketsCalendarState): List<TicketsCalendarAction> = emptyList()

    companion object {
        // Starts in a loading scene before any calendar is known.
        @JvmField
        val INITIAL_STATE = TicketsCalendarState(scene = LoadingState("tickets", Unit))

        /** [INITIAL_STATE], under the name the store's module reads. */
        val initialState: TicketsCalendarState get() = INITIAL_STATE
    }
}
