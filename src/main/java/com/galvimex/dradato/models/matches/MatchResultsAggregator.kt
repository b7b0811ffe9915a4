/*
 * Keeps only match results that contain finished matches, with the newest update at the front.
 * updateLastMatchResults removes the first entry that has the same requested date, then puts the
 * new result first if it has finished matches. getMatchDates collects the distinct requested
 * dates.
 */
package com.galvimex.dradato.models.matches

import android.text.TextUtils

class MatchResultsAggregator(matchResultsList: List<MatchResults>) : BaseMatchesFeed() {

    private val _matchResultsList = mutableListOf<MatchResults>().also {
        it.addAll(matchResultsList.filter { matchResults ->
            matchResults.hasFinishedMatches
        })
    }

    val matchResultsList: List<MatchResults>
        get() = _matchResultsList

    fun updateLastMatchResults(matchResults: MatchResults) {
        // Dates are compared with TextUtils.equals, so two null dates count as equal, and only the
        // first match found is removed.
        val find: List<MatchResults> = matchResultsList.filter {
            TextUtils.equals(it.response?.content?.dateRequested,
                    matchResults.response?.content?.dateRequested)
        }

        if (find.isNotEmpty()) {
            val index = matchResultsList.indexOf(find[0])
            _matchResultsList.removeAt(index)
        }

        if (matchResults.hasFinishedMatches) {
            _matchResultsList.add(0, matchResults)
        }
    }

    fun getMatchDates(): HashSet<String> {
        return matchResultsList.filter {
            it.hasFinishedMatches
        }.mapNotNullTo(HashSet()) {
            it.response?.content?.dateRequested
        }
    }

}
