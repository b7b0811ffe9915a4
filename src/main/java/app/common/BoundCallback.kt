package app.common

import app.agenda.AgendaRequest
import app.model4.PagedResponse
import io.reactivex.Observable
import timber.log.Timber

/**
 * A step of a chain bound to [target]. Kind 8 (an [AgendaRequest]): a page of events, followed by
 * the next pages while each page is full. Kind 13 (the account presenter): a sign-in's result,
 * logged before it is handled.
 */
class BoundCallback(private val target: Any, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        8 -> {
            val page = value as PagedResponse<*>
            if ((page.results?.size ?: 0) < AgendaRequest.PAGE_SIZE) {
                Observable.just(page)
            } else {
                Observable.just(page).concatWith((target as AgendaRequest).load((page.page + 1).toString()).concatMap { this(it) as Observable<PagedResponse<*>> })
            }
        }
        else -> {
            Timber.d("signed in: %s", value)
            Unit
        }
    }
}
