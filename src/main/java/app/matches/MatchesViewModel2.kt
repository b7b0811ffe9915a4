/*
 * Keeps matches-screen state in a ViewModel: a scene LiveData that starts as a loading state, the
 * latest Rx subscription, which is disposed in onCleared, and a PlayerRepository resolved lazily
 * from Koin.
 */
package app.matches

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import playerdetails2.ResultObserver
import app.schedule2.MatchEntry
import data.PlayerRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.model6.LoadingState
import app.model6.Scene

class MatchesViewModel2 : ViewModel(), KoinComponent {
    val matches = MutableLiveData<Scene<Any?>>(LoadingState("matches", Unit))

    var subscription: ResultObserver? = null

    private val repositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PlayerRepository>() }
    val repository by repositoryLazy

    override fun onCleared() {
        subscription?.dispose()
    }

    companion object {
        // Copies the entry's court name to each match and shortens the match type to two characters
        fun prepareMatches(entry: MatchEntry) {
            for (match in entry.matches) {
                match.courtName = entry.courtName
                // Each type needs at least two characters or substring throws; for example "ABCD"
                // becomes "AB".
                match.type = match.type.substring(0, 2)
            }
        }
    }
}
