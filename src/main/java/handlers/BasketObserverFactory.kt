package handlers

import com.galvimex.dradato.R
import com.galvimex.dradato.models.food.FoodOrdersBasket
import databinding.ActivityFoodOrderBinding

/**
 * Shows the basket on the food order screen's toolbar as it changes: its item count as the title, none
 * while it is empty. [kind] numbers the screen's handlers.
 */
class BasketObserverFactory(private val binding: ActivityFoodOrderBinding, val kind: Int) : (FoodOrdersBasket) -> Unit {

    override fun invoke(basket: FoodOrdersBasket) {
        val count = basket.orderItems.size
        binding.toolbar.title = if (count == 0) null else binding.root.context.getString(R.string.food_basket_count, count)
    }
}
