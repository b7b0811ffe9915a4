package app.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.announce.AnnounceApi
import app.announce.ContentRepository
import app.gaming.model.GamingSection
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The gaming zone's state, kept while the screen lives: the loaded zone ([gamingData], and
 * [games] for its game buttons), its rules, and the image heights measured once for the fantasy
 * and highlight cards. The zone's load is disposed with [compositeDisposable] when the screen goes.
 */
class ScheduleService : ViewModel(), KoinComponent {

    val gamingData = MutableLiveData<GamingSection>()

    val games = MutableLiveData<GamingSection>()

    val rules = MutableLiveData<List<GamingSection.Rule>>()

    val compositeDisposable = CompositeDisposable()

    var fantasyImageHeight: Int? = null

    var highlightImageHeight: Int? = null

    private val repository: ContentRepository by inject()

    val api: AnnounceApi
        get() = (repository.lazyApi.h as Lazy<*>).value as AnnounceApi

    fun onGamingLoaded(section: GamingSection) {
        gamingData.value = section
        games.value = section
    }

    /** A failed load leaves no zone, so the next view of the screen loads it again. */
    fun onGamingError(error: Throwable) {
        error.printStackTrace()
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }
}
