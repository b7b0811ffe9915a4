package com.galvimex.dradato.utils

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.UnsupportedEncodingException

object RxUtils {

    /**
     * Wrap Callable to Single with subscribeOn parameter
     */
    fun <T> createThreadSafeFromCallable(block: () -> T?): Single<T?> {
        return Single.fromCallable { block() }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Wrap Callable to Single with subscribeOn parameter
     */
    fun <T> createComputationThreadSafeFromCallable(block: () -> T?): Single<T?> {
        return Single.fromCallable { block() }.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Emits every page in order, following the next page params while the provider reports a new page
     */
    @Throws(UnsupportedEncodingException::class)
    fun <T, K> getAllPages(pageParams: K, provider: PageObservableProvider<T, K>): Observable<T> {
        // concatMap keeps pages in order, and each next page is fetched only after the current one
        // has been emitted.
        return provider
                .getObservable(pageParams)
                .concatMap { page ->
                    if (provider.hasNewPage(page)) {
                        // Recurses once per page, stopping when hasNewPage is false.
                        Observable
                                .just(page)
                                .concatWith(getAllPages(provider.getNextPageParams(page), provider))
                    } else {
                        Observable.just(page)
                    }
                }
    }
}
