/*
 * Contract that every login screen implements, for loading state and for showing connection and
 * request errors.
 */
package com.galvimex.dradato.ui.login

import com.galvimex.dradato.models.mvp.BaseView

interface BaseLoginView<T> : BaseView<T?> {
    fun setLoading(isLoading: Boolean)
    fun noConnection()
    fun showNetworkError()
    fun showRequestError(message: String?)
}
