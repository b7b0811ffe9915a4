package host

import livematches.LiveMatchesData

/** A screen that is told of the live matches as they are polled. */
interface LiveMatchesHost {

    fun updateLiveMatchesData(liveMatchesData: LiveMatchesData?)
}
