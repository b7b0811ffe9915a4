package app.common

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * The retry rule of a polling chain (kind 2, the main screen's live matches): each error waits
 * [period] seconds, then the chain starts again.
 */
class PeriodMapper(private val period: Long, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(errors: Any?): Any? =
        (errors as Observable<*>).flatMap { Observable.timer(period, TimeUnit.SECONDS) }
}
