/*
 * Lets the user choose extras for one FoodOrderItem before it goes into the basket. The item comes
 * from the fragment arguments on first creation and from saved state after recreation. It is
 * written back in onSaveInstanceState, so selections survive recreation. Once the view exists, the
 * menu entry matching the item's navigationMenuId is observed to fill the extras list. Validate
 * stores the item in the shared order before opening the basket, while skip opens the basket
 * without storing anything, and both send a tracking hit.
 */
package com.galvimex.dradato.ui.food

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer

import com.galvimex.kotlin.extensions.withArguments
import com.galvimex.dradato.R
import com.galvimex.dradato.models.food.FoodOrderItem
import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.ui.base.BaseFragment
import com.galvimex.dradato.ui.views.food.FoodExtrasView
import com.galvimex.dradato.utils.FoodOrderManager
import com.galvimex.dradato.utils.XitiTracker

import kotlinx.android.synthetic.main.fragment_food_extra.*

class FoodExtraFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_food_extra

    private lateinit var foodOrderItem: FoodOrderItem

    private var foodOrderListener: FoodOrderListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity does not implement FoodOrderListener.
        foodOrderListener = activity as FoodOrderListener
    }

    override fun onDetach() {
        super.onDetach()
        foodOrderListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means first creation, so the item is read from the arguments set by
        // newInstance; otherwise the saved copy is used.
        foodOrderItem = if (savedInstanceState == null) {
            arguments!!.getSerializable(EXTRA_ORDER_ITEM) as FoodOrderItem
        } else {
            savedInstanceState.getSerializable(EXTRA_ORDER_ITEM) as FoodOrderItem
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sectionName.text = getString(R.string.food_extra_title)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, even if the
        // fragment itself lives on.
        FoodOrderManager.findMenuItemById(foodOrderItem.navigationMenuId).observe(viewLifecycleOwner, Observer {
            extras.items = it?.extraItems.orEmpty()
            // Extras already on the item are replayed after the list is set, one increase per
            // entry, so the view shows the current selection.
            foodOrderItem.extras.forEach { extra -> extras.increaseItem(extra) }
        })
        extras.setItemClickListener(object : FoodExtrasView.FoodExtraClickListener {

            override fun addFoodItem(item: FoodItem) {
                // The view is changed only when the item accepts the change, which keeps the
                // displayed counts equal to the item's extras.
                if (foodOrderItem.addExtra(item)) {
                    extras.increaseItem(item)
                }
            }

            override fun removeFoodItem(item: FoodItem) {
                if (foodOrderItem.removeExtra(item)) {
                    extras.decrease(item)
                }
            }

            override fun onClickInfo(item: FoodItem) {
                showFoodDetails(extras.items, item)
            }
        })
        // The order is read, extended and saved before navigation, so the basket screen sees the
        // new item.
        validate.setOnClickListener {
            val foodOrder = FoodOrderManager.getFoodOrder()
            foodOrder.addItem(foodOrderItem)
            FoodOrderManager.saveFoodOrder(foodOrder)
            openNextScreen()
        }
        skip.setOnClickListener {
            openNextScreen()
        }
    }

    private fun openNextScreen() {
        foodOrderListener?.openBasket()

        // Entries are joined as productId#count with no separator between them; for example, two
        // of A and one of B give "A#2B#1", in the map's iteration order.
        var extra = ""
        this@FoodExtraFragment.foodOrderItem.extrasCount.forEach {
            extra += it.key.productId + "#" + it.value
        }

        XitiTracker.hitPage(
            extra,
            XitiTracker.INSTADIA_LEVEL2,
            XitiTracker.CHAPTER_FOOD,
            XitiTracker.CHAPTER_SELECT_EXTRA
        )
    }

    private fun showFoodDetails(items: List<FoodItem>, foodItem: FoodItem) {
        // The visible extras are copied into a new ArrayList so the details screen can page
        // through them, starting at the tapped item.
        val foodItemsArrayList = ArrayList<FoodItem>()
        foodItemsArrayList.addAll(items)
        // If the fragment is not attached to an activity, no details screen is launched.
        activity?.let {
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(it)
            startActivity(
                FoodDetailsActivity.getLaunchIntent(
                    activity = it,
                    items = foodItemsArrayList,
                    startingItemId = foodItem.id ?: "",
                    noTransition = false
                ),
                options.toBundle()
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This saves the edited item, including its extras, so onCreate can restore it.
        outState.putSerializable(EXTRA_ORDER_ITEM, foodOrderItem)
    }

    companion object {
        private const val EXTRA_ORDER_ITEM = "extra_order_item"
        private const val REQUEST_DETAILS = 11

        /**
         * Builds the fragment with the item in its arguments; onCreate requires these arguments on
         * first creation.
         */
        fun newInstance(foodOrderItem: FoodOrderItem) =
            FoodExtraFragment().withArguments {
                putSerializable(EXTRA_ORDER_ITEM, foodOrderItem)
            }
    }
}
