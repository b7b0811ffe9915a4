/*
 * Mutable Serializable holder for one menu: its ids, prices, title, image URL and FoodItem lists
 * by type. It starts with empty strings, zeros and empty lists, and reads its language from
 * AppUtils.getLang() at construction.
 */
package com.galvimex.dradato.models.prismic.food

import com.galvimex.dradato.utils.AppUtils
import java.io.Serializable

class FoodMenuItem : Serializable {
    var id: String = ""
    var menuId: String = ""
    var idDesert: String = ""
    var idExtra: String = ""
    var price: Float = 0F
    var dessertPrice: Float = 0F
    var title: String? = null
    var imageUrl: String? = null
    var mainDishItems: List<FoodItem> = ArrayList()
    var drinkItems: List<FoodItem> = ArrayList()
    var dessertItems: List<FoodItem> = ArrayList()
    var extraItems: List<FoodItem> = ArrayList()
    var lang: String? = AppUtils.getLang()
}
