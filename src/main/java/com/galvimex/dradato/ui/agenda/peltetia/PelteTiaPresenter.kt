/*
 * Shows the stored events in the view, ordered by visit time and then by database id, as a stream
 * that stays live between subscribe and unsubscribe. subscribe builds the chain from the filter's
 * forced observable into the event DAO's observer, and only then enables the filter. unsubscribe
 * disposes the chain and disables the filter.
 */
package com.galvimex.dradato.ui.agenda.peltetia

import com.galvimex.dradato.models.db.DbManager
import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.ui.agenda.FilterMyEvents
import com.galvimex.dradato.utils.AlarmManagerUtils
import android.util.Log
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PelteTiaPresenter(
    private val view: PelteTiaContract.View,
    alarmManagerUtils: AlarmManagerUtils,
) : PelteTiaContract.Presenter {

    private val filterMyEvents = FilterMyEvents(alarmManagerUtils)

    private var disposable: Disposable? = null

    override fun subscribe() {
        // Disposing first stops a repeated subscribe call from leaving two streams feeding the
        // view.
        disposable?.dispose()
        disposable = filterMyEvents.forceExecuteObservable()
            .switchMap { DbManager.db.eventDao.allEventObserver }
            .map { list -> list.sortedWith(compareBy(Event::visitTime, Event::dbId)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                view.showResult(list)
            }, { throwable ->
                Log.e("PelteTiaPresenter", "Event stream failed", throwable)
            })

        filterMyEvents.enable()
    }

    override fun unsubscribe() {
        disposable?.dispose()
        filterMyEvents.disable()
    }
}
