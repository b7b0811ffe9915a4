/*
 * View contract that adds three display switches to BaseView: loader, no content and content.
 */
package com.galvimex.dradato.models.mvp

interface BaseContentView<T> : BaseView<T> {
    fun showLoader()
    fun showNoContent()
    fun showContent()
}
