/*
 * Shows agenda events fetched from the content API in a cached map grouped by key, then copies the
 * visit time and database id of matching stored events onto them. subscribe starts the fetch, this
 * database sync and the periodic cleanup of stored events, and unsubscribe stops all three. A dbId
 * of 0L marks an event with no stored match.
 */
package com.galvimex.dradato.ui.agenda

import com.galvimex.dradato.api.RGAuthException
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.db.DbManager
import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.utils.AlarmManagerUtils
import com.galvimex.dradato.utils.LoginManager

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AgendaPresenter(private val view: AgendaContract.View, alarmManagerUtils: AlarmManagerUtils) : AgendaContract.Presenter {

    /**
     * Last map received, or null before the first success; the sync changes its events in place
     * and renders it again.
     */
    private var activitiesCache: Map<String, Collection<Event>>? = null

    private var disposable: Disposable? = null
    private var disposableBbSync: Disposable? = null

    private val filterMyEvents: FilterMyEvents = FilterMyEvents(alarmManagerUtils)

    override fun subscribe() {
        load()
        forceUpdateEvents()
        filterMyEvents.enable()
    }

    override fun unsubscribe() {
        disposableBbSync?.dispose()
        disposable?.dispose()
        filterMyEvents.disable()
    }

    override fun load() {
        disposable?.dispose()
        // An expired session becomes an RGAuthException inside flatMap, so it takes the same error
        // path as a failed request.
        disposable = Single.just(LoginManager.isSessionExpiration()).flatMap {
            if (it) throw RGAuthException()
            else RgApi.atosPrismicContentApiManager.getEvents()
        }.onErrorReturn {
            // Any failure, including an expired session, falls back to the previously cached map.
            activitiesCache
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterSuccess { forceUpdateEvents() }
                .subscribe(
                        {
                            // Stored before doAfterSuccess runs, so forceUpdateEvents works on
                            // this new map.
                            activitiesCache = it
                            if (it.isNotEmpty()) {
                                view.showResult(it)
                            } else {
                                view.showPageNoData()
                            }
                        },
                        {
                            // Auth failures may arrive wrapped, so the cause is checked too;
                            // confirming the dialog logs out and opens login.
                            if (it is RGAuthException || it.cause is RGAuthException) {
                                view.showAuthError {
                                    LoginManager.logout()
                                    view.toLogin()
                                }
                            } else {
                                view.showPageNoData()
                            }
                        }
                )
    }

    /**
     * Runs the cleanup once on the io thread, then follows the event table, so each change to
     * stored events re-annotates and re-renders the cache.
     */
    override fun forceUpdateEvents() {
        disposableBbSync?.dispose()
        disposableBbSync = filterMyEvents.forceExecuteObservable()
                .switchMap {
                    DbManager.db.eventDao.allEventObserver
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ databaseEvents ->
                    activitiesCache?.entries?.forEach {
                        // The first stored event equal to this one supplies visitTime and dbId; an
                        // unmatched event is reset, so a deleted row clears its mark.
                        it.value.forEach { event ->
                            val findEvent = databaseEvents.firstOrNull { dbEvent ->
                                dbEvent == event
                            }
                            if (findEvent != null) {
                                event.visitTime = findEvent.visitTime
                                event.dbId = findEvent.dbId
                            } else {
                                event.visitTime = null
                                event.dbId = 0L
                            }
                        }
                    }
                    activitiesCache?.let {
                        if (it.isNotEmpty()) {
                            view.showResult(it)
                        } else {
                            view.showPageNoData()
                        }
                    }
                }, {
                    it.printStackTrace()
                })
    }

    /**
     * True only when some group holds an event with a nonzero dbId; a null map gives false.
     */
    override fun checkShowCalendarButton(activities: Map<String, Collection<Event>>?) {
        val hasAnyEvent = activities?.filter {
            it.value.any { event ->
                event.dbId != 0L
            }
        }?.isNotEmpty() ?: false
        view.showCalendarButton(hasAnyEvent)
    }
}
