/*
 * Schedules and cancels a broadcast to AgendaReceiver that fires fifteen minutes before an event's
 * visit time and carries the event as JSON. Scheduling and cancelling both build their
 * PendingIntent through createPendingIntent, so a cancel matches the earlier alarm by request code
 * and intent. cancelAll walks every stored event from DbManager on an IO thread and cancels each
 * one by its dbId.
 */
package com.galvimex.dradato.utils

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.db.DbManager
import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.receivers.AgendaReceiver
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class AlarmManagerUtils(private val context: Context) {

    fun startAlarmManager(event: Event, id: Long) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        // The trigger time is in epoch milliseconds: the visit time minus 15 × 60 × 1000 = 900000
        // ms.
        val delay = DateUtils.parseDate(event.visitTime, "yyyy-MM-dd'T'HH:mm:ssZZZZZ") - 15 * 60 * 1000
        val pendingIntent = createPendingIntent(event, id)
        // Picks the most precise scheduling call available: exact and allowed in idle from M,
        // exact from KITKAT, and plain set before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager?.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, delay, pendingIntent)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager?.setExact(AlarmManager.RTC_WAKEUP, delay, pendingIntent)
        } else {
            alarmManager?.set(AlarmManager.RTC_WAKEUP, delay, pendingIntent)
        }
    }

    private fun createPendingIntent(event: Event, id: Long): PendingIntent {
        val intent = Intent(context, AgendaReceiver::class.java)
        intent.putExtra("EXTRA_SERIALIZED_EVENT", RgApi.GSON.toJson(event))
        // The Long id is narrowed with toInt to serve as the request code. FLAG_UPDATE_CURRENT
        // replaces the extras of an existing matching intent, so a rescheduled event carries its
        // latest JSON.
        return PendingIntent.getBroadcast(context, id.toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    fun cancelAlarmManager(event: Event, id: Long) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        alarmManager?.cancel(createPendingIntent(event, id))
    }

    fun cancelAll() {
        Single
                .fromCallable {
                    DbManager.db.eventDao.allEvent.forEach {
                        cancelAlarmManager(it, it.dbId)
                    }
                }
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer {
                    //do nothing
                }, Consumer { t ->
                    t.printStackTrace()
                })
    }

}
