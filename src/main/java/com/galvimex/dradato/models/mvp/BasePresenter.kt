/*
 * Presenter contract made of two calls, subscribe and unsubscribe, that are meant to be used as a
 * pair.
 */
package com.galvimex.dradato.models.mvp

interface BasePresenter {
    fun subscribe()
    fun unsubscribe()
}
