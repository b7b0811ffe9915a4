/*
 * Describes paged loading: fetch a page from params, tell whether a result has a next page, and
 * derive that page's params.
 */
package com.galvimex.dradato.utils

import io.reactivex.Observable
import java.io.UnsupportedEncodingException

abstract interface PageObservableProvider<RESULT, PAGE_PARAMS> {
    @Throws(UnsupportedEncodingException::class)
    fun getObservable(pageParams: PAGE_PARAMS): Observable<RESULT>

    fun hasNewPage(result: RESULT): Boolean

    fun getNextPageParams(result: RESULT): PAGE_PARAMS
}
