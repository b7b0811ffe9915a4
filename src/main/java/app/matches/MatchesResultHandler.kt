/*
 * Holds the steps of the matches loading chain behind one function type. Step 0 turns a fetched
 * list into the view model's current results. Step 1 merges a freshly fetched live match into
 * them. Steps 2 and above write the outcome into the view model's state and clear its loading
 * flag. Steps 0 and 1 return the MatchList for the next step; the others return Unit.
 */
package app.matches

import android.text.TextUtils
import app.model.Match
import app.schedule2.MatchList
import app.core.isEmptyData
import app.core.withData
import app.core.withError

/**
 * Steps of the matches loading chain of [MatchesViewModel]; [kind] selects the step.
 */
class MatchesResultHandler(
    val viewModel: MatchesViewModel,
    val kind: Int
) :
    Function1<Any?, Any?> {

    override fun invoke(v: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val matches = v as List<Match>
                viewModel.currentResults = MatchList(matches)
                return viewModel.currentResults
            }

            1 -> {
                // Replace the stored entry of the live match by its fresh state
                val liveMatch = v as Match
                val currentResults = viewModel.currentResults
                val filteredListMatch = currentResults.filteredMatches
                val sameMatches = filteredListMatch?.filter { match ->
                    val matchId = match.schedule?.id()
                    val liveMatchId = liveMatch.schedule?.id()
                    TextUtils.equals(matchId, liveMatchId)
                }
                // Only the first entry with an equal schedule id is removed. Example: given [A, B,
                // C] and a fresh B that is still live, the list becomes [B, A, C]; if B has ended,
                // it becomes [A, C].
                if (sameMatches?.isNotEmpty() == true) {
                    filteredListMatch?.indexOf(sameMatches[0])?.let { index ->
                        filteredListMatch.removeAt(index)
                    }
                }
                if (liveMatch.isLive()) {
                    filteredListMatch.add(0, liveMatch)
                }
                return currentResults
            }

            2 -> {
                val matchList = v as MatchList
                viewModel.loading = false
                val state = viewModel.state
                state.value = state.value!!.withData(matchList, false)
            }

            else -> {
                val throwable = v as Throwable
                viewModel.loading = false
                val state = viewModel.state
                val currentState = state.value!!
                state.value = currentState.withError(throwable, currentState.isEmptyData())
            }
        }
        return Unit
    }
}
