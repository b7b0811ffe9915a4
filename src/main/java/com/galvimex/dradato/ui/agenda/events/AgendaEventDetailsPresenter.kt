/*
 * Runs agenda event database writes and point-of-interest loading on the io scheduler and hands
 * results back to the view on the main thread. All four operations share one disposable, so
 * starting one disposes the one still pending and only the latest call can reach the view.
 * unsubscribe disposes it when the screen goes away. The constructor registers this object with
 * the view, so the view has its presenter as soon as this object exists.
 */
package com.galvimex.dradato.ui.agenda.events

import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.db.DbManager
import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.models.map.Poi
import com.galvimex.dradato.models.map.Result
import com.galvimex.dradato.utils.DateUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class AgendaEventDetailsPresenter(private val view: AgendaEventDetailsContract.View)
    : AgendaEventDetailsContract.Presenter {

    private var disposable: Disposable? = null

    init {
        view.presenter = this
    }

    override fun add(event: Event) {
        // A missing visit time makes add return without doing anything.
        val visitTime = event.visitTime ?: return
        val mills = DateUtils.parseDate(visitTime, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        val now = System.currentTimeMillis()
        // The comparison is strict, so a visit time equal to or earlier than now counts as
        // overdue. Only future visits are inserted, and each one gets a fresh notification flag.
        if (now < mills) {
            event.isNotificationShowed = false
            disposable?.dispose()
            disposable = Single.fromCallable({ DbManager.db.eventDao.insert(event) })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ id -> view.onEventAdded(id) }) { it.printStackTrace() }
        } else {
            view.showMessageOverdueTime()
        }
    }

    override fun delete(event: Event) {
        disposable?.dispose()
        disposable = Single.fromCallable({ DbManager.db.eventDao.delete(event) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.onEventDeleted(event.dbId) }, { })
    }

    override fun update(event: Event) {
        event.isNotificationShowed = false
        disposable?.dispose()
        disposable = Single.fromCallable({ DbManager.db.eventDao.update(event) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.onEventUpdated(event.dbId) }, { })
    }

    override fun loadPoi(id: String) {
        disposable?.dispose()
        disposable = RgApi.getAtosPrismicContentApiManager().loadPoiById(id, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> view.showResult(result) }, { view.showResult(null) })
    }

    override fun subscribe() {

    }

    override fun unsubscribe() {
        disposable?.dispose()
    }
}
