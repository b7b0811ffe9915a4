package mvp

import com.galvimex.dradato.api.RgApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Loads the order of play of [day] (yyyyMMdd) into [view], and registers itself with the view on
 * creation. Only the latest load may reach the view; a failed load leaves shown matches in place.
 */
class SchedulePresenterImpl(private val view: ScheduleView, private val day: String) : SchedulePresenter {

    private var disposable: Disposable? = null

    init {
        view.presenter = this
    }

    private fun load() {
        disposable?.dispose()
        disposable = RgApi.atosManager.getSchedule(day)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.onMatchesLoaded(it) }, {
                if (!view.hasContent()) view.showEmptyState()
            })
    }

    override fun start() = load()

    override fun pause() {
        disposable?.dispose()
    }

    override fun destroy() {
        disposable?.dispose()
        view.presenter = null
    }

    override fun onVisible(isEmpty: Boolean) {
        if (isEmpty) {
            view.showLoading()
            load()
        }
    }
}
