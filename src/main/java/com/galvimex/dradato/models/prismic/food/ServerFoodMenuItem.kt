/*
 * Gson-mapped form of a menu document. Its raw nullable fields include the plain, with-dessert and
 * extra menu ids, the prices, the image, and the wrapped food items.
 */
package com.galvimex.dradato.models.prismic.food

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.prismic.BasePrismicModel
import java.io.Serializable

class ServerFoodMenuItem : BasePrismicModel() {

    @SerializedName("data")
    var data: Data? = null
        /**
         * The private setter means outside code can only read data; Gson fills it by reflection.
         */
        private set

    data class Data(
        @SerializedName("title") val title: String?,
        @SerializedName("menu_id") val menuId: String?,
        @SerializedName("menu_id_with_dessert") val menuIdDesert: String?,
        @SerializedName("extra_menu_id") val menuIdExtra: String?,
        @SerializedName("price") val price: Float?,
        @SerializedName("dessert_price") val dessertPrice: Float?,
        @SerializedName("image") val image: Photo?,
        @SerializedName("food_items") var foodItemIds: List<FoodItems>?
    ) : Serializable

    /**
     * Each "food_items" entry is an object whose "food_item" key holds the item, so this wrapper
     * mirrors that nesting.
     */
    data class FoodItems(
        @SerializedName("food_item") val foodItem: FoodItem
    ) : Serializable

}
