/*
 * Declares the MVP pair for the food menu list: the view receives the menu items, and a request
 * presenter loads them.
 */
package com.galvimex.dradato.ui.food

import com.galvimex.dradato.models.mvp.BaseContentView
import com.galvimex.dradato.models.mvp.BaseRequestPresenter
import com.galvimex.dradato.models.prismic.food.FoodMenuItem

interface FoodMenuListContracts {

    interface View : BaseContentView<Presenter?> {
        fun onReceiveMenuList(menuList: List<FoodMenuItem>)
    }

    abstract class Presenter : BaseRequestPresenter() {
        abstract fun loadMenuItems()
    }
}
