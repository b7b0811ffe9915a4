/*
 * Polls live matches from RgApi on a fixed interval and passes each result to the view on the main
 * thread. subscribe starts polling and unsubscribe disposes every held subscription.
 * loadLiveMatches disposes the previous poll first, so calling it again restarts polling.
 */
package com.galvimex.dradato.ui.main

import com.galvimex.dradato.api.RgApi

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class MainPresenter(
        private val view: MainContract.View) : MainContract.Presenter {

    private val TAG = MainPresenter::class.java.simpleName

    private var disposableMatches: Disposable? = null
    private var disposableLiveMatches: Disposable? = null
    private var disposableNews: Disposable? = null
    private var disposableForceUpdate: Disposable? = null
    private var disposableForecast: Disposable? = null
    private var disposablePlayersTutorial: Disposable? = null

    override fun subscribe() {
        loadLiveMatches()
    }

    override fun unsubscribe() {
        disposableForceUpdate?.dispose()
        disposableNews?.dispose()
        disposableMatches?.dispose()
        disposableLiveMatches?.dispose()
        disposableForecast?.dispose()
        disposablePlayersTutorial?.dispose()
    }

    override fun loadLiveMatches() {
        disposableLiveMatches?.dispose()
        // The interval is in seconds and is 30 when the config leaves it unset, giving fetches at
        // 0s, 30s, 60s and so on.
        val refresh = RgApi.config.liveMatchRefreshInterval ?: 30
        disposableLiveMatches = Observable.interval(0, refresh.toLong(), TimeUnit.SECONDS)
                .switchMap { RgApi.atosManager.getLiveMatches().toObservable() }
                .retryWhen { errors -> errors.flatMap { Observable.timer(refresh.toLong(), TimeUnit.SECONDS) } }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ matches ->
                    view.handleLiveMatches(matches)
                }, {
                    view.handleLiveMatches(null)
                })
    }

    override fun finishTutorial() {
        disposablePlayersTutorial?.dispose()
    }
}
