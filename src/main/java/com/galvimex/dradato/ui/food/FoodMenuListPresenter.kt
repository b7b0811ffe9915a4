/*
 * Loads the food menus from the content API, delivers them to the view on the main thread, and
 * shows no-content on any error.
 */
package com.galvimex.dradato.ui.food

import com.galvimex.dradato.api.RgApi

import io.reactivex.android.schedulers.AndroidSchedulers

class FoodMenuListPresenter(
    private val view: FoodMenuListContracts.View
) : FoodMenuListContracts.Presenter() {

    init {
        view.presenter = this
    }

    override fun loadMenuItems() {
        // Any earlier request is disposed first, so only the latest load can update the view.
        disposable?.dispose()
        disposable = RgApi.getAtosPrismicContentApiManager().getMenus()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.onReceiveMenuList(it)
                view.showContent()
            }, {
                view.showNoContent()
            })
    }

    override fun subscribe() {

    }
}
