package app.rx.schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The scheduler that background subscriptions (the network state) run on. */
object JsonSettings {
    @JvmField
    val BACKGROUND: Scheduler = Schedulers.io()
}
