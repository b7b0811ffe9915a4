/*
 * Receives the single result of three different loads and routes it by event: 1 updates a
 * PlayersContainerFragment, 0 fills a PlayerDetailsResultsFragment's list, and any other value
 * updates the matches LiveData of MatchesViewModel2. target is cast to the type its event
 * requires, so a mismatched pair fails with ClassCastException. On success each target gets new
 * data. On error it is given the throwable, except for event 0, which only stops refreshing.
 */
package playerdetails2

import analytics.DateUtils
import androidx.recyclerview.widget.RecyclerView
import app.matches.MatchesViewModel2
import app.model5.PlayerDetail
import app.schedule2.UpcomingMatchesResponse
import app.core.ViewUtils.withData
import app.core.ViewUtils.withError
import app.core.withThrowable
import io.reactivex.observers.DisposableSingleObserver
import players.Player
import players.ui.PlayersContainerFragment

class ResultObserver(private val target: Any, private val event: Int): DisposableSingleObserver<Any>() {

    override fun onError(e: Throwable) {
        when (event) {
            1 -> {
                val screen = target as PlayersContainerFragment
                screen.playersState = screen.playersState.withThrowable(e)
                screen.refreshTabFragments()
            }
            0 -> {
                (target as PlayerDetailsResultsFragment).swipeLayout?.isRefreshing = false
            }
            else -> {
                val liveData = (target as MatchesViewModel2).matches
                // Requires the LiveData to already hold a value, since the error is merged into
                // the current state.
                val current = liveData.value!!
                liveData.value = withError(current, e, false)
            }
        }
    }

    override fun onSuccess(value: Any) {
        when (event) {
            1 -> {
                val players = value as List<Player>
                // Players are sorted by last name before being stored both in the state and on the
                // screen.
                val sortedPlayers = players.sortedWith(compareBy { it.lastName })
                val screen = target as PlayersContainerFragment
                screen.playersState = withData(screen.playersState, sortedPlayers, false)
                screen.players = sortedPlayers
                val query = screen.pendingSearchQuery
                // A search queued before the list arrived is cleared, then applied now that the
                // players are loaded.
                if (query != null) {
                    screen.pendingSearchQuery = null
                    screen.selectCountry(query)
                }
                screen.refreshTabFragments()
            }
            0 -> {
                val playerDetails = value as PlayerDetail
                val fragment = target as PlayerDetailsResultsFragment
                val adapter = (fragment.binding!!.second as RecyclerView).adapter as PlayerDetailsResultsAdapter
                val matches = playerDetails.matches
                val weekMatches = ArrayList<Any>()
                // Sorted by the same time the header uses, so matches on one day stay together.
                val sortedMatches = matches.sortedWith(compareBy { sortMatch ->
                    sortMatch.date?.end ?: sortMatch.date?.startDate ?: try {
                        DateUtils.helper.get()?.parse(sortMatch.date?.dateSchedule ?: "")?.time ?: 0L
                    } catch (e: Exception) {
                        0L
                    }
                })
                for (match in sortedMatches) {

                    val time = match.date?.end ?: match.date?.startDate ?: try {
                        DateUtils.helper.get()?.parse(match.date?.dateSchedule ?: "")?.time ?: 0L
                    } catch (e: Exception) {
                        0L
                    }

                    val dateString = DateUtils.formatDateLocalized(time, DateUtils.getDatePattern())
                    // A header string is added only the first time its date appears; for matches
                    // on day A, day A and day B the list becomes A, match, match, B, match.
                    if(!weekMatches.contains(dateString)) {
                        weekMatches.add(dateString)
                    }
                    weekMatches.add(match)
                }
                adapter.items = weekMatches
                adapter.notifyDataSetChanged()
                fragment.swipeLayout?.isRefreshing = false
            }
            else -> {
                val upcomingMatches = value as UpcomingMatchesResponse
                val liveData = (target as MatchesViewModel2).matches
                liveData.value = withData(liveData.value!!, upcomingMatches, false)
            }
        }
    }
}
