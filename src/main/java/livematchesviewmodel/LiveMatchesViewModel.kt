package livematchesviewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import livematches.LiveMatchesData

/** Keeps the last live matches received by the main screen, across configuration changes. */
class LiveMatchesViewModel : ViewModel() {

    val store = MutableLiveData<LiveMatchesData?>()
}
