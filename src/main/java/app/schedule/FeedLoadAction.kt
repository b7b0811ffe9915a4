package app.schedule

import app.schedule2.Leaderboard
import analytics.LocaleUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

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
                state.observer?.dispose()
                val repository = state.repository.value
                val key = state.key
                val api = repository.playerSource
                val source = api.fetchLeaderboard(LocaleUtils.getCurrentLanguage(), "shd", key)
                // Results come back on the main thread (they fill the schedule's views) through a kind 1 action
                // and errors through a kind 2 action, both sharing this state; the next reload disposes this subscription.
                state.observer = source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FeedLoadAction(state, 1), FeedLoadAction(state, 2))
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
                    state.schedule.showPlaceholder()
                } else {
                    state.schedule.onMatchesLoaded(cachedMatches)
                }
            }
        }
    }
}
