/*
 * Replaces the stored menus with the given list: every stored row is deleted first, then all given
 * menus are inserted.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.db.DbManager
import com.galvimex.dradato.models.prismic.food.FoodMenuItem

import io.reactivex.functions.Consumer

object MenusStorer : Consumer<List<FoodMenuItem>> {
    override fun accept(menus: List<FoodMenuItem>) {
        DbManager.db.menuDao.deleteAll()
        DbManager.db.menuDao.insertAll(menus)
    }
}
