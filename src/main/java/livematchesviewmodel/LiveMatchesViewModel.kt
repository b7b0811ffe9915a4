package livematchesviewmodel

import androidx.lifecycle.MutableLiveData
import app.viewmodel.StateViewModel
import livematches.LiveMatchesData

/** The main screen's live matches under its own name: the activity's [StateViewModel], whose holder the live page shows. */
typealias LiveMatchesViewModel = StateViewModel

/** The last live matches received by the main screen, across configuration changes. */
@Suppress("UNCHECKED_CAST")
val StateViewModel.store: MutableLiveData<LiveMatchesData?> get() = stateHolder as MutableLiveData<LiveMatchesData?>
