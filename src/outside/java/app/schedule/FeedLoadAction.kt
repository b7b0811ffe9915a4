package app.schedule

import aj.FeedView
import app.schedule2.Leaderboard
import cj.SchedulingObserver
import analytics.ApiContext
import f4.ErrorMessages
import app.events.ErrorChecks
import app.callbacks4.ConsumerAdapter
import ni.SchedulerProvider
import si.DisposeUtils
import vi.CallbackObserver

// kind 0 (re)loads the data, 1 handles a loaded result, any other value handles a load error.
class FeedLoadAction(
    val state: FeedLoadState,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(payload: Any?) {
        when (kind) {
            0 -> {
                // Dispose the previous subscription first, so a reload never leaves two loads
                // delivering into the same state.
                state.observer?.let { DisposeUtils.dispose(it) }
                val repository = state.repository.value
                val key = state.key
                val api = repository.component.playerApi.value
                val source = api.fetchLeaderboard(ApiContext.currentId(), "shd", key)
                val scheduler = SchedulerProvider.io()
                // Results come back through a kind 1 action and errors through a kind 2 action,
                // both sharing this state.
                val observer = CallbackObserver(
                    ConsumerAdapter(FeedLoadAction(state, 1), 7),
                    ConsumerAdapter(FeedLoadAction(state, 2), 8),
                )
                // NullPointerExceptions pass through, any other subscription failure is wrapped.
                try {
                    val scheduled = SchedulingObserver(observer, scheduler)
                    try {
                        source.subscribe(FeedView(scheduled, 1))
                    } catch (e: NullPointerException) {
                        throw e
                    } catch (e: Throwable) {
                        ErrorChecks.throwIfFatal(e)
                        val wrapped = NullPointerException("subscribeActual failed")
                        wrapped.initCause(e)
                        throw wrapped
                    }
                } catch (e: NullPointerException) {
                    throw e
                } catch (e: Throwable) {
                    throw ErrorMessages.wrap(e, "subscribeActual failed", e)
                }
                // Stored only after subscribe returns without throwing, so the next reload
                // disposes this observer.
                state.observer = observer
            }
            1 -> {
                val leaderboard = payload as Leaderboard?
                state.lastLoaded = leaderboard
                state.schedule.onMatchesLoaded(leaderboard!!)
            }
            else -> {
                // On a load error, fall back to the last loaded result. With none, clear the
                // adapters and show the empty state.
                val cachedMatches = state.lastLoaded
                if (cachedMatches == null) {
                    state.schedule.updateAdapters(ArrayList(), null)
                    state.schedule.showEmptyState()
                } else {
                    state.schedule.onMatchesLoaded(cachedMatches)
                }
            }
        }
    }
}
