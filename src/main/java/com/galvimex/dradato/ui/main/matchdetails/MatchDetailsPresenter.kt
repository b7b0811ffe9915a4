/*
 * Feeds the match-details view by polling the match details, starting at once and then repeating
 * at the configured interval. Each result hides the loader and shows the match; an error shows the
 * no-data page instead.
 */
package com.galvimex.dradato.ui.main.matchdetails

import com.galvimex.dradato.api.RgApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MatchDetailsPresenter(private val view: MatchDetailsContract.View, private val matchId: String) : MatchDetailsContract.Presenter {

    private var disposable: Disposable? = null

    init {
        // Registers itself with the view as soon as it is built.
        view.presenter = this
    }

    override fun subscribe() {

    }

    /**
     * Stops polling; only a new load call starts it again.
     */
    override fun unsubscribe() {
        disposable?.dispose()
    }

    @Suppress("MagicNumber")
    override fun load() {
        view.showPageLoader()
        // Ends any earlier poll so repeated load calls do not run two timers.
        disposable?.dispose()
        // Reload the match details right away, then every refresh interval (in seconds)
        disposable = Observable.interval(0, RgApi.config.matchCenterRefreshInterval?.toLong()
                ?: 15L, TimeUnit.SECONDS)
                .switchMap { RgApi.atosManager.getMatchDetails(matchId).toObservable() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.hidePageLoader()
                    view.showMatch(it)
                }, {
                    view.hidePageLoader()
                    view.showPageNoData()
                })
    }

}
