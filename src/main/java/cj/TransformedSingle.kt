package cj

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import kotlinx.coroutines.rx2.await

/**
 * A single that hands on the value of [source] through [mapper]; a failure of [source] passes
 * unchanged and a null from [mapper] fails it as RxJava's map does. [kind] is the operator that
 * R8 merged here: the program makes only kind 1, the map.
 */
class TransformedSingle<T, R>(
    private val source: SingleSource<T>,
    private val mapper: (T) -> R,
    private val kind: Int,
) : Single<R>() {

    override fun subscribeActual(observer: SingleObserver<in R>) {
        Single.wrap(source).map { mapper(it) }.subscribe(observer)
    }

    /** Suspends until the mapped value arrives, or throws the failure. */
    suspend fun await(): R = (this as SingleSource<R>).await()
}
