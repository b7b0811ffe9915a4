/*
 * Builds menus by joining loaded food items with server menu entries. The items are first sorted
 * into four lists by food type, and items of type NONE are dropped. A server entry becomes a menu
 * only if it has all three ids, both prices and a non-empty item list. Each menu then holds the
 * main dishes it lists, plus every drink, dessert and extra item.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.models.prismic.food.FoodMenuItem
import com.galvimex.dradato.models.prismic.food.ServerFoodMenuItem

import io.reactivex.functions.BiFunction

class MenusZipFunction : BiFunction<List<FoodItem>, List<ServerFoodMenuItem>, List<FoodMenuItem>> {
    override fun apply(items: List<FoodItem>, serverMenus: List<ServerFoodMenuItem>): List<FoodMenuItem> {
        // These lists are filled once and shared by every menu built below, so all menus get the
        // same drinks, desserts and extras.
        val mainFoodItems = ArrayList<FoodItem>()
        val drinkFoodItems = ArrayList<FoodItem>()
        val dessertFoodItems = ArrayList<FoodItem>()
        val extraFoodItems = ArrayList<FoodItem>()
        items.forEach {
            when (it.getFoodType()) {
                FoodItem.FoodType.MAIN -> mainFoodItems.add(it)
                FoodItem.FoodType.DRINK -> drinkFoodItems.add(it)
                FoodItem.FoodType.EXTRA -> extraFoodItems.add(it)
                FoodItem.FoodType.DESSERT -> dessertFoodItems.add(it)
                FoodItem.FoodType.NONE -> Unit
            }
        }
        val menus = mutableListOf<FoodMenuItem>()
        serverMenus.forEach {
            // Entries with null data are skipped without error.
            it.data?.let { data ->
                if (!data.menuId.isNullOrBlank() && !data.menuIdDesert.isNullOrBlank() && !data.menuIdExtra.isNullOrBlank()
                        && data.price != null && data.dessertPrice != null && !data.foodItemIds.isNullOrEmpty()) {
                    // Item references with a null id are dropped; for example, ids [a, null, b]
                    // give [a, b].
                    val foodItemsIds = data.foodItemIds!!.mapNotNull { foodItem -> foodItem.foodItem.id }
                    // Only main dishes listed by the menu belong to it
                    val menuMainItems = mainFoodItems.filter { foodItem -> foodItemsIds.contains(foodItem.id) }
                    // A menu that lists no loaded main dish is left out, even though desserts,
                    // drinks and extras exist.
                    if (menuMainItems.isNotEmpty()) {
                        val menu = FoodMenuItem()
                        // The menu's id is the entry's uid, while menuId comes from the entry's
                        // data.
                        menu.id = it.uid
                        menu.menuId = data.menuId!!
                        menu.idDesert = data.menuIdDesert!!
                        menu.idExtra = data.menuIdExtra!!
                        menu.title = data.title
                        menu.price = data.price
                        menu.dessertPrice = data.dessertPrice
                        menu.imageUrl = data.image?.url
                        menu.mainDishItems += menuMainItems
                        menu.dessertItems += dessertFoodItems
                        menu.drinkItems += drinkFoodItems
                        menu.extraItems += extraFoodItems
                        menus.add(menu)
                    }
                }
            }
        }
        return menus
    }
}
