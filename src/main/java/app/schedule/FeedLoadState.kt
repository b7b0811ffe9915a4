package app.schedule

import analytics.RemoteConfigRepository
import app.schedule2.MatchesPayload
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repository.PlayerRepository

/**
 * The loading state of one day of the order of play ([key], yyyyMMdd): the running load
 * ([observer]), the polling interval ([pollingDisposable]) and the last loaded result, which a
 * failed load falls back to. Made in [ScheduleFragment.onCreate], it becomes the fragment's
 * polling controller.
 */
class FeedLoadState(val schedule: ScheduleFragment, val key: String) : KoinComponent {

    val repository: Lazy<PlayerRepository> = inject()
    val configLazy: Lazy<RemoteConfigRepository> = inject()
    var observer: Disposable? = null
    var pollingDisposable: Disposable? = null
    var lastLoaded: MatchesPayload? = null

    init {
        schedule.pollingController = this
    }

    /** Loads the day again (FeedLoadAction kind 0). */
    fun reload() {
        FeedLoadAction(this, 0).invoke(null)
    }
}
