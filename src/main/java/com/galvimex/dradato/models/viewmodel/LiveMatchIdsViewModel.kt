package com.galvimex.dradato.models.viewmodel

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LiveMatchIdsViewModel : ViewModel(), LifecycleObserver {

    var matchesSet = MutableLiveData<Set<String>>()
    var isNeedUpdateUpcomingMatches = MutableLiveData<Boolean>().apply {
        value = false
    }

    /**
     * update list of upcoming match ids, but
     * do not update match ids using deep equal,
     * just by number of common matches
     */
    fun updateMatches(matchIds: Set<String>) {
        // Reset first, so the flag ends true only when this call finds a change.
        isNeedUpdateUpcomingMatches.value = false
        // A null previous set falls to the else branch. With equal sizes, one missing id is enough
        // to mark the set as changed.
        if (matchesSet.value?.size == matchIds.size) {
            matchIds.forEach { matchId ->
                if (matchesSet.value!!.contains(matchId).not()) {
                    isNeedUpdateUpcomingMatches.value = true
                }
            }
        } else {
            isNeedUpdateUpcomingMatches.value = true
        }
        matchesSet.value = matchIds
    }
}
