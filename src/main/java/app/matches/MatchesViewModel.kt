/*
 * Owns the matches screen state. loadMatches fetches the full match list when no results are
 * loaded yet and otherwise refreshes only the live match. Loading, data and error scenes are
 * published through state, from which liveMatches is derived. MatchesResultHandler steps write
 * back into currentResults, loading and state.
 */
package app.matches

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import analytics.LocaleUtils
import app.data.MatchRepository
import app.schedule2.MatchList
import app.rx.RxFunctionAdapter
import app.model6.LoadingState
import app.model6.Scene
import app.core.getDataOrNull
import app.core.isEmptyData
import app.core.withLoadingUnit
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.schedule.MatchesTabType
import com.galvimex.dradato.ui.main.matches.enums.MatchStatusEnum
import kotlinx.coroutines.flow.MutableSharedFlow
import schedule.ScheduleMatches

class MatchesViewModel : ViewModel(), KoinComponent {

    /**
     * Set here and cleared only by the success or error handler, so calls made while a request is
     * running are ignored.
     */
    var loading: Boolean = false
    var disposable: Disposable? = null

    val state = MutableLiveData<Scene<Any?>>(LoadingState("matches", Unit))

    /** The live matches of the loaded list, which the matches tab counts in its live tab's title. */
    val liveMatches: LiveData<ScheduleMatches?> = state.map { scene ->
        (scene.getDataOrNull() as MatchList?)?.filteredMatches?.filter { it.isLive() }
            ?.flatMap { day -> day.schedule?.roundSet.orEmpty().flatMap { it.matches } }?.filter { it.isLive }?.let { live ->
            ScheduleMatches(live.size, live.map { model.Match(it.id, MatchStatusEnum.LIVE.code) })
        }
    }

    /** The tab the matches screen is asked to show; the tab fragment moves its pager to it. */
    val selectedSection = MutableSharedFlow<MatchesTabType>(replay = 1)

    private val repository: MatchRepository by inject()
    /**
     * Shared with MatchesResultHandler: step 0 replaces it and step 1 edits its filtered list in
     * place.
     */
    var currentResults: MatchList = MatchList(emptyList())

    fun loadMatches() {
        if (loading) return

        loading = true
        val currentState = state.value!!
        state.value = currentState.withLoadingUnit(currentState.isEmptyData())

        // Disposing the previous subscription before replacing it stops an older request from
        // delivering results after the new one.
        disposable?.dispose()

        // Without loaded results fetch the full list, otherwise only refresh the live match
        val cachedResults = state.value?.getDataOrNull() as MatchList?
        val matchesSingle: Single<*> = if (cachedResults == null) {
            repository.getMatches("")
                .map(RxFunctionAdapter(MatchesResultHandler(this, 0), 27))
        } else {
            repository.getLiveMatches(LocaleUtils.getCurrentLanguage(), "shd")
                .map(RxFunctionAdapter(MatchesResultHandler(this, 1), 28))
        }

        // Work runs on the IO scheduler and results arrive on the main thread, where the LiveData
        // value can be set directly; errors reach handler step 3 through the kind 0 dispatcher.
        disposable = matchesSingle
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RxFunctionAdapter(MatchesResultHandler(this, 2), 29),
                CallbackDispatcher(MatchesResultHandler(this, 3), 0)
            )
    }

    /**
     * Disposing here stops a pending request from writing state after the view model is cleared.
     */
    override fun onCleared() {
        disposable?.dispose()
    }
}
