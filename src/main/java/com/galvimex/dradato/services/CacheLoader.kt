package com.galvimex.dradato.services

import com.galvimex.dradato.api.RgApi
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Fills the food caches that the in-stadium screens read: the user's food vouchers, with the
 * active-order counts, and the food menus. Each request stores its own result as it succeeds.
 */
class CacheLoader {

    fun createLoadDataSingle(): Single<Unit> = Single.zip(
        RgApi.instadiaApiManager.getFoodVouchers(),
        RgApi.atosPrismicContentApiManager.getMenus(),
    ) { _, _ -> Unit }

    /**
     * Loads in the background. A failure is dropped, and the caches keep what they held.
     */
    fun loadDataAsync() {
        createLoadDataSingle().subscribeOn(Schedulers.io()).subscribe({}, {})
    }
}
