/*
 * Presenter base that keeps one RxJava Disposable, which subclasses assign. unsubscribe disposes
 * it and does nothing when none has been set.
 */
package com.galvimex.dradato.models.mvp

import io.reactivex.disposables.Disposable

abstract class BaseRequestPresenter : BasePresenter {
    protected var disposable: Disposable? = null

    override fun unsubscribe() {
        disposable?.dispose()
    }
}
