package app.rx

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The schedulers that the account and events presenters subscribe on. */
object RxSchedulers {
    @JvmField
    val io: Scheduler = Schedulers.io()

    @JvmField
    val computation: Scheduler = Schedulers.computation()
}
