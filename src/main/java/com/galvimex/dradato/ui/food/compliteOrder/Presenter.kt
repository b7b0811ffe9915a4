/*
 * Sends the chosen food items for a basket to the API on an IO thread and reports back on the main
 * thread. The loader is shown while the request runs, followed by either the success or the error
 * view callback. Only one request is kept at a time, through the shared disposable.
 */
package com.galvimex.dradato.ui.food.compliteOrder

import android.util.Log

import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.food.response.SetOrderDetailsResponse
import com.galvimex.dradato.models.mvp.BaseRequestPresenter
import com.galvimex.dradato.models.prismic.food.FoodItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class Presenter(val view: Contract.View) : BaseRequestPresenter() {

    /**
     * Nothing is loaded on subscribe; work starts only when updateOrder is called.
     */
    override fun subscribe() {
        //do nothing
    }

    fun updateOrder(basketId: String, items: List<FoodItem>) {
        // Disposing the previous request first means only the latest update can reach the view.
        disposable?.dispose()
        // The basket id is parsed with toLong before the stream is built. A non-numeric id
        // therefore throws here and never reaches the error callback.
        disposable = RgApi.getInstadiaApiManager()
            .setOrderDetails(basketId.toLong(), items).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view.showLoading() }
            .doAfterTerminate { view.hideLoading() }
            .subscribe({ response: SetOrderDetailsResponse ->
                view.showSuccessMessage()
                Log.d("!!!!", "setOrderDetails ok")
            },
                { e: Throwable ->
                    e.printStackTrace()
                    Log.d("!!!!", "setOrderDetails fail")
                    view.showErrorMessage(e.localizedMessage)
                    e.printStackTrace()
                })
    }
}
