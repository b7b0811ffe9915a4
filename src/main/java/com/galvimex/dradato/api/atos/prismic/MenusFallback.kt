/*
 * Error handler that falls back to the menus stored locally, or to an empty list when the DAO
 * returns null.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.db.DbManager
import com.galvimex.dradato.models.prismic.food.FoodMenuItem

import io.reactivex.functions.Function

object MenusFallback : Function<Throwable, List<FoodMenuItem>> {
    override fun apply(it: Throwable): List<FoodMenuItem> {
        return DbManager.db.menuDao.getAllMenuItems() ?: emptyList()
    }
}
