/*
 * Loads match data for a view, choosing the source from the matchType string given at
 * construction. Only one Rx subscription is kept in disposable, and each load call disposes the
 * previous one before starting another. Results and all fetch the last match result once and merge
 * it into the aggregator kept in PreferenceUtils. Live polls on a timer, upcoming fetches once,
 * and loadMatchesByDate fetches one date. Every failure ends in view.showPageNoData, and results
 * are delivered on the Android main thread.
 */
package com.galvimex.dradato.ui.main.matches

import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.matches.MatchResults
import com.galvimex.dradato.models.matches.MatchResultsAggregator
import com.galvimex.dradato.models.matches.UpcomingMatches
import com.galvimex.dradato.utils.PreferenceUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MatchesPresenter(private val view: MatchesContract.View, private val matchType: String) : MatchesContract.Presenter {

    private var disposable: Disposable? = null

    init {
        // The presenter hands itself to the view when it is created, so the view can call load
        // without wiring it up separately.
        view.presenter = this
    }

    /**
     * Nothing starts here; data flows only after load or loadMatchesByDate is called.
     */
    override fun subscribe() {
    }

    override fun unsubscribe() {
        // Stops whichever fetch or polling loop is current; a later load starts a fresh one.
        disposable?.dispose()
    }

    override fun load() {
        if (matchType == BaseMatchesFragment.TYPE_MATCH_RESULTS) {
            disposable?.dispose()
            // No subscribeOn is applied, so the request runs on whatever scheduler the
            // lastMatchResult Single uses itself.
            disposable = RgApi.atosManager.lastMatchResult
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<MatchResults>() {
                        override fun onSuccess(mathResults: MatchResults) {

							// With no stored aggregator, a new one holds just this result.
							// Otherwise apply calls updateLastMatchResults on the stored value and
							// passes that same value on. The value is not saved back to
							// PreferenceUtils here.
							val matchesResultsAggregator = if (PreferenceUtils.matchesResults == null) {
                                MatchResultsAggregator(mutableListOf(mathResults))
                            } else {
                                PreferenceUtils.matchesResults?.apply {
                                    updateLastMatchResults(mathResults)
                                }
                            }
                            view.showResults(matchesResultsAggregator)
                        }

                        override fun onError(e: Throwable) {
                            view.showPageNoData()
                        }
                    })
        } else if (matchType == BaseMatchesFragment.TYPE_MATCH_LIVE) {
            disposable?.dispose()
            val liveMatchRefreshInterval = RgApi.config.liveMatchRefreshInterval
            // An initial delay of 0 fetches at once, then once per interval in seconds, falling
            // back to 30 when the config value is null. With 15, fetches run at 0, 15, 30 seconds
            // and so on. switchMap drops a request still running when the next tick fires. Any
            // request error ends the whole stream, so polling stops after showPageNoData.
            disposable = Observable.interval(0, liveMatchRefreshInterval?.toLong() ?: 30, TimeUnit.SECONDS)
                    .switchMap { RgApi.atosManager.liveMatches.toObservable() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ liveMatches ->
                        view.showResults(liveMatches)
                    }, {
                        view.showPageNoData()
                    })
        } else if (matchType == BaseMatchesFragment.TYPE_MATCH_UPCOMING) {
            disposable?.dispose()
            disposable = RgApi.atosManager.upcomingMatches
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<UpcomingMatches>() {

                        override fun onSuccess(upcomingMatches: UpcomingMatches) {
                            view.showResults(upcomingMatches)
                        }

                        override fun onError(e: Throwable) {
                            view.showPageNoData()
                        }
                    })
        } else if (matchType == BaseMatchesFragment.TYPE_MATCH_ALL) {
            disposable?.dispose()
            // The all type takes the same path as the results type above.
            disposable = RgApi.atosManager.lastMatchResult
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableSingleObserver<MatchResults>() {
                        override fun onSuccess(mathResults: MatchResults) {

                            val matchesResultsAggregator = if (PreferenceUtils.matchesResults == null) {
                                MatchResultsAggregator(mutableListOf(mathResults))
                            } else {
                                PreferenceUtils.matchesResults?.apply {
                                    updateLastMatchResults(mathResults)
                                }
                            }
                            view.showResults(matchesResultsAggregator)
                        }

                        override fun onError(e: Throwable) {
                            view.showPageNoData()
                        }
                    })
        }
    }

    /**
     * showProgress decides both whether the loader is shown and whether it is hidden again, so the
     * two calls stay paired.
     */
    override fun loadMatchesByDate(date: String, showProgress: Boolean) {
        if (showProgress) {
            view.showPageLoader()
        }
        // This also cancels any live polling or other load started earlier by this presenter.
        disposable?.dispose()
        // Unlike load, the request is moved to the io scheduler before results return to the main
        // thread.
        disposable = RgApi.atosManager.getMatchesByDate(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ results ->
                    if (showProgress) {
                        view.hidePageLoader()
                    }
                    view.showResults(results)
                }, { e ->
                    if (showProgress) {
                        view.hidePageLoader()
                    }
                    view.showPageNoData()
                })
    }
}
