/*
 * Deletes stored events that fail a "visited today and not overdue" check every 20 seconds,
 * cancelling each event's alarm first. The same cleanup can also run once on demand as a Flowable
 * that emits when it finishes.
 */
package com.galvimex.dradato.ui.agenda

import com.galvimex.dradato.models.db.DbManager
import com.galvimex.dradato.utils.AlarmManagerUtils
import com.galvimex.dradato.utils.DateUtils

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.concurrent.TimeUnit

class FilterMyEvents(private val alarmManager: AlarmManagerUtils) {

    private var disposable: Disposable? = null

    // Removes stored events that are not visited today or whose end time has passed, cancelling their alarms
    private val filterEvents: () -> Unit = {
        DbManager.db.eventDao.allEvent.filter { event ->
            val currentTime = Calendar.getInstance()
            val eventTime = Calendar.getInstance()
            eventTime.timeInMillis = DateUtils.parseDate(event.endTime, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
            val visitTime = Calendar.getInstance()
            visitTime.timeInMillis = DateUtils.parseDate(event.visitTime, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
            // Selects rows to delete: an event visited yesterday goes whatever its end time, while
            // one visited today stays until isTimeOverdue reports its end time passed.
            !(DateUtils.isSameDay(visitTime, currentTime) && !DateUtils.isTimeOverdue(currentTime, eventTime))
        }.apply {
            forEach { event ->
                alarmManager.cancelAlarmManager(event, event.dbId)
            }
            // Alarms are cancelled using each row's dbId, then the filtered list is deleted in one
            // call.
            DbManager.db.eventDao.delete(this)
        }
    }

    fun enable() {
        // First run comes 20 seconds after enabling and repeats every 20 seconds. doOnEach cleans
        // up on the io thread at each tick, and emitted values are ignored.
        disposable = Observable.interval(20L, 20, TimeUnit.SECONDS)
                .doOnEach {
                    filterEvents()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, {
                    it.printStackTrace()
                })
    }

    fun disable() {
        disposable?.dispose()
    }

    fun forceExecuteObservable(): Flowable<Unit> = Flowable.fromCallable(filterEvents)
}
