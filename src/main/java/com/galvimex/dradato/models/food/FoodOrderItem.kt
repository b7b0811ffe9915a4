/*
 * Models one menu in a food order: a main dish, a drink, an optional dessert and at most three
 * extras. Prices are computed on each read from the base price, the dessert price and each extra's
 * price. Equality uses only the id, so a clone keeps the id and is equal to its source. A clone
 * gets its own extras list, but the FoodItem objects inside it are shared.
 */
package com.galvimex.dradato.models.food

import com.galvimex.dradato.models.prismic.food.FoodItem
import java.io.Serializable
import java.util.UUID
import kotlin.math.max

class FoodOrderItem(
    val navigationMenuId: String,
    val menuId: String,
    val menuIdDesert: String,
    val menuIdExtra: String,
    menuPrice: Float,
    private val dessertPrice: Float,
    val id: String = UUID.randomUUID().toString()
) : Serializable, Cloneable {

    /**
     * The raw constructor price is kept here because the public menuPrice adds the dessert price
     * on top of it.
     */
    private val baseMenuPrice: Float = menuPrice

    var mainDish: FoodItem? = null
    var drink: FoodItem? = null

    private val _extras = mutableListOf<FoodItem>()
    var hasDessert = true

    // The dessert only counts while the menu includes one
    var dessert: FoodItem? = null
        get() = if (hasDessert) {
            field
        } else {
            null
        }

    private constructor(foodOrderItem: FoodOrderItem) : this(
        foodOrderItem.navigationMenuId,
        foodOrderItem.menuId,
        foodOrderItem.menuIdDesert,
        foodOrderItem.menuIdExtra,
        foodOrderItem.baseMenuPrice,
        foodOrderItem.dessertPrice,
        foodOrderItem.id
    ) {
        _extras.addAll(foodOrderItem._extras)
        mainDish = foodOrderItem.mainDish
        drink = foodOrderItem.drink
        // This reads through the getter, so when the source has no dessert the copy stores null,
        // even if the source still holds a dessert in its field.
        dessert = foodOrderItem.dessert
        hasDessert = foodOrderItem.hasDessert
    }

    val extras: List<FoodItem>
        get() = _extras

    /**
     * Counts equal extras with FoodItem's equals and hashCode, so the extras [A, A, B] give {A=2,
     * B=1}.
     */
    val extrasCount: Map<FoodItem, Int>
        get() {
            val result = HashMap<FoodItem, Int>()
            for (extra in extras) {
                if (result.containsKey(extra)) {
                    result[extra] = result[extra]!! + 1
                } else {
                    result[extra] = 1
                }
            }
            return result
        }

    val isValidItem: Boolean
        get() {
            // A menu is complete once a main dish and a drink are set, plus a dessert when the
            // menu includes one.
            return mainDish != null && drink != null && (dessert != null || !hasDessert)
        }

    // Menu price, including the dessert price when a dessert is chosen
    val menuPrice: Float
        get() = max(0f, if (hasDessert) baseMenuPrice + dessertPrice else baseMenuPrice)

    /** The menu's price, as the menu type cards show it. */
    val price: Float
        get() = menuPrice

    /** The take-away formula is the menu without dessert; with dessert it is eaten at the restaurant. */
    val isTakeAway: Boolean
        get() = !hasDessert

    /**
     * The menu price is clamped at zero. For example, a base price of 8, a dessert price of 2 and
     * extras costing 1.5 and 1 give 10 + 2.5 = 12.5 when a dessert is included, and 8 + 2.5 = 10.5
     * without one.
     */
    val totalPrice: Float
        get() = extrasPrice + menuPrice

    val extrasPrice: Float
        get() {
            var price = 0f
            for (extra in extras) {
                price += extra.getPrice()
            }
            return price
        }

    // At most three extras per menu
    fun addExtra(item: FoodItem): Boolean {
        // With two extras, a third is accepted; with three, the call returns false and the list
        // stays unchanged.
        return if (_extras.size < 3) {
            _extras.add(item)
        } else {
            false
        }
    }

    fun removeExtra(item: FoodItem): Boolean {
        // Removes only the first extra equal to item, so one of two duplicate extras stays.
        return _extras.remove(item)
    }

    fun clearExtras() {
        _extras.clear()
    }

    /**
     * Two items with the same id are equal whatever dishes they hold; this is what lets the basket
     * replace an edited item.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is FoodOrderItem) {
            return false
        }
        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    public override fun clone(): Any {
        return FoodOrderItem(this)
    }
}
