package orders

import java.io.Serializable

/** One menu of a food order: its price and whether it is taken away or eaten at the restaurant. */
class FoodOrderItem(val price: Float, val isTakeAway: Boolean) : Serializable, Cloneable {
    public override fun clone(): Any = super.clone()
}
