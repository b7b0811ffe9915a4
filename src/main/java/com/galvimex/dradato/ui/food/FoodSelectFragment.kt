/*
 * Shows one food menu's main dish, drink and dessert choices for a FoodOrderItem and lets the user
 * pick one item per section before validating. onCreate loads the order item from saved state or
 * arguments, so it is ready before onViewCreated observes the menu found by its navigationMenuId.
 * Each non-null menu emission fills the three FoodItemsView sections, wires their listeners and
 * re-applies the selections already held. Tapping an item opens FoodDetailsActivity for a result,
 * and the item it returns is toggled in both the view and the order item. checkValidateButton runs
 * after every selection change so the validate button follows isValidItem, and onValidate saves
 * the item into the stored order and passes it to the host activity.
 */
package com.galvimex.dradato.ui.food

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import com.galvimex.kotlin.extensions.withArguments
import com.galvimex.dradato.R
import com.galvimex.dradato.models.food.FoodOrderItem
import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.models.prismic.food.FoodMenuItem
import com.galvimex.dradato.ui.base.BaseFragment
import com.galvimex.dradato.ui.views.food.FoodItemsView
import com.galvimex.dradato.utils.AppUtils
import com.galvimex.dradato.utils.FoodOrderManager
import com.galvimex.dradato.utils.XitiTracker

open class FoodSelectFragment : BaseFragment() {
    /**
     * Holds the selections being edited; listeners, toggleItem and selectItem mutate it, and
     * onSaveInstanceState writes it out so choices survive recreation.
     */
    private lateinit var foodOrderItem: FoodOrderItem
    protected var foodOrderListener: FoodOrderListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FoodOrderListener, otherwise this cast throws when the
        // fragment attaches.
        foodOrderListener = activity as FoodOrderListener
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the safe call in onValidate does nothing after detach and no activity
        // reference is kept.
        foodOrderListener = null
    }

    override fun getLayoutId() = R.layout.fragment_select_food

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over arguments so selections made before recreation are kept; without
        // saved state the arguments must carry EXTRA_ORDER_ITEM, as newInstance sets up, or the !!
        // throws.
        foodOrderItem = if (savedInstanceState == null) {
            arguments!!.getSerializable(EXTRA_ORDER_ITEM) as FoodOrderItem
        } else {
            savedInstanceState.getSerializable(EXTRA_ORDER_ITEM) as FoodOrderItem
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so the observer goes away with the view; every emission
        // reruns this whole setup, replacing the listeners rather than stacking them.
        FoodOrderManager.findMenuItemById(foodOrderItem.navigationMenuId).observe(viewLifecycleOwner, object : Observer<FoodMenuItem?> {
            override fun onChanged(menu: FoodMenuItem?) {
                // A null menu leaves the sections untouched, so nothing can be selected until a
                // menu arrives.
                if (menu == null) return

                // Joins the menu title and the formatted menu price with " - ".
                requireView().findViewById<TextView>(R.id.sectionName).text =
                    String.format(FOOD_TITLE_FORMAT, menu.title, AppUtils.formatPrice(foodOrderItem.menuPrice))
                requireView().findViewById<FoodItemsView>(R.id.mainDish).items = menu.mainDishItems
                requireView().findViewById<FoodItemsView>(R.id.drink).items = menu.drinkItems
                requireView().findViewById<FoodItemsView>(R.id.dessert).items = menu.dessertItems

                // Only visibility depends on hasDessert; dessert items are still set and a stored
                // dessert is still re-selected below.
                requireView().findViewById<FoodItemsView>(R.id.dessert).visibility =
                    if (!foodOrderItem.hasDessert) View.GONE else View.VISIBLE

                // The view reports in-place selection changes through setSelectedFoodItem, where
                // null clears the section, and taps through onClickFoodItem, which opens the
                // details screen.
                requireView().findViewById<FoodItemsView>(R.id.mainDish).itemClickListener = object : FoodItemsView.FoodItemClickListener {
                    override fun setSelectedFoodItem(item: FoodItem?) {
                        foodOrderItem.mainDish = item
                        checkValidateButton()
                    }

                    override fun onClickFoodItem(item: FoodItem) {
                        // Holds at most one id, the current main dish, so the details screen knows
                        // what is chosen; a selected item with a null id makes the !! throw.
                        val selectedIds = ArrayList<String>()
                        foodOrderItem.mainDish?.apply {
                            selectedIds.add(this.id!!)
                        }
                        showFoodDetails(menu.mainDishItems, item, selectedIds)
                    }

                }

                // Same wiring as the main dish section, writing to drink.
                requireView().findViewById<FoodItemsView>(R.id.drink).itemClickListener = object : FoodItemsView.FoodItemClickListener {
                    override fun setSelectedFoodItem(item: FoodItem?) {
                        foodOrderItem.drink = item
                        checkValidateButton()
                    }

                    override fun onClickFoodItem(item: FoodItem) {
                        val selectedIds = ArrayList<String>()
                        foodOrderItem.drink?.apply {
                            selectedIds.add(this.id!!)
                        }
                        showFoodDetails(menu.drinkItems, item, selectedIds)
                    }

                }

                // Same wiring again, writing to dessert.
                requireView().findViewById<FoodItemsView>(R.id.dessert).itemClickListener = object : FoodItemsView.FoodItemClickListener {
                    override fun setSelectedFoodItem(item: FoodItem?) {
                        foodOrderItem.dessert = item
                        checkValidateButton()
                    }

                    override fun onClickFoodItem(item: FoodItem) {
                        val selectedIds = ArrayList<String>()
                        foodOrderItem.dessert?.apply {
                            selectedIds.add(this.id!!)
                        }
                        showFoodDetails(menu.dessertItems, item, selectedIds)
                    }

                }

                requireView().findViewById<TextView>(R.id.validate)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            onValidate(foodOrderItem)
                        }

                    })

                // Pushes the stored selections into the freshly filled views; each call ends in
                // checkValidateButton, so the button state is set even when nothing is selected.
                selectItem(foodOrderItem.mainDish)
                selectItem(foodOrderItem.drink)
                selectItem(foodOrderItem.dessert)
            }

        })
    }

    /**
     * Adds the item to the persisted order and saves it, sends a tracking hit, then hands the item
     * to the listener to continue with extras.
     */
    open fun onValidate(foodOrderItem: FoodOrderItem) {
        FoodOrderManager.getFoodOrder().apply {
            this.addItem(foodOrderItem)
            FoodOrderManager.saveFoodOrder(this)
        }

        // Page name is the main and drink productIds joined by "_", plus "_" and the dessert
        // productId only when the dessert has an id; productIds M1 and D2 without dessert give
        // "M1_D2", and a missing main dish appears as "null".
        XitiTracker.hitPage(
            "${foodOrderItem.mainDish?.productId}_${foodOrderItem.drink?.productId}${if (foodOrderItem.dessert?.id != null) "_${foodOrderItem.dessert?.productId}" else ""}",
            XitiTracker.INSTADIA_LEVEL2,
            XitiTracker.CHAPTER_FOOD,
            XitiTracker.CHAPTER_SELECT_MENU_CONTENT
        )

        foodOrderListener?.openExtras(foodOrderItem)
    }

    /**
     * Requires a view; requireView throws if called before the view exists or after it is
     * destroyed.
     */
    internal fun checkValidateButton() {
        requireView().findViewById<TextView>(R.id.validate).isEnabled =
            foodOrderItem.isValidItem
    }

    internal fun showFoodDetails(
        items: List<FoodItem>,
        foodItem: FoodItem,
        selectedFoodIds: ArrayList<String>
    ) {
        val activity = this.activity
        // With no activity attached the tap is silently ignored.
        if (activity != null) {
            // A new ArrayList copy of the section's items is passed to the launch intent.
            val listItems = ArrayList<FoodItem>()
            listItems.addAll(items)
            // REQUEST_DETAILS ties this launch to the branch in onActivityResult; the options
            // bundle adds a scene transition.
            startActivityForResult(
                FoodDetailsActivity.getLaunchIntent(
                    activity,
                    listItems,
                    foodItem.id ?: "",
                    selectedFoodIds
                ), REQUEST_DETAILS, ActivityOptionsCompat.makeSceneTransitionAnimation(
                    activity
                )
                    .toBundle()
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // Only an OK result for the details request is handled; a cancelled details screen
            // changes nothing.
            resultCode == Activity.RESULT_OK && requestCode == REQUEST_DETAILS -> {
                val foodItem = FoodDetailsActivity.extractFoodItem(data)
                toggleItem(foodItem)
            }
        }
    }

    /**
     * Deselects when the returned item has the same id as the current choice, otherwise replaces
     * it; with mainDish id "a", returning "a" clears mainDish and returning "b" selects b. Items
     * with a null or other food type change nothing, but the button is still re-checked.
     */
    private fun toggleItem(item: FoodItem?) {
        val foodType = item?.foodType
        if (item != null && foodType != null) {
            when (foodType) {
                FoodItem.FoodType.MAIN -> {
                    requireView().findViewById<FoodItemsView>(R.id.mainDish).toggleItem(item)
                    requireView().findViewById<FoodItemsView>(R.id.mainDish).scrollTopItem(item)
                    if (foodOrderItem.mainDish != null && foodOrderItem.mainDish!!.id == item.id) {
                        foodOrderItem.mainDish = null
                    } else {
                        foodOrderItem.mainDish = item
                    }
                }
                FoodItem.FoodType.DRINK -> {
                    requireView().findViewById<FoodItemsView>(R.id.drink).toggleItem(item)
                    requireView().findViewById<FoodItemsView>(R.id.drink).scrollTopItem(item)
                    if (foodOrderItem.drink != null && foodOrderItem.drink!!.id == item.id) {
                        foodOrderItem.drink = null
                    } else {
                        foodOrderItem.drink = item
                    }
                }
                FoodItem.FoodType.DESSERT -> {
                    requireView().findViewById<FoodItemsView>(R.id.dessert).toggleItem(item)
                    requireView().findViewById<FoodItemsView>(R.id.dessert).scrollTopItem(item)
                    if (foodOrderItem.dessert != null && foodOrderItem.dessert!!.id == item.id) {
                        foodOrderItem.dessert = null
                    } else {
                        foodOrderItem.dessert = item
                    }
                }
                // EXTRA and NONE items belong to no section here.
                else -> Unit
            }
        }

        checkValidateButton()
    }

    /**
     * Unlike toggleItem this only ever sets a section and never clears it, which suits restoring
     * stored choices.
     */
    internal fun selectItem(item: FoodItem?) {
        val foodType = item?.foodType
        if (item != null && foodType != null) {
            when (foodType) {
                FoodItem.FoodType.MAIN -> {
                    requireView().findViewById<FoodItemsView>(R.id.mainDish).selectItem(item)
                    requireView().findViewById<FoodItemsView>(R.id.mainDish).scrollTopItem(item)
                    foodOrderItem.mainDish = item
                }
                FoodItem.FoodType.DRINK -> {
                    requireView().findViewById<FoodItemsView>(R.id.drink).selectItem(item)
                    requireView().findViewById<FoodItemsView>(R.id.drink).scrollTopItem(item)
                    foodOrderItem.drink = item
                }
                FoodItem.FoodType.DESSERT -> {
                    requireView().findViewById<FoodItemsView>(R.id.dessert).selectItem(item)
                    requireView().findViewById<FoodItemsView>(R.id.dessert).scrollTopItem(item)
                    foodOrderItem.dessert = item
                }
                // EXTRA and NONE items belong to no section here.
                else -> Unit
            }

        }

        checkValidateButton()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate, where saved state takes precedence over the arguments.
        outState.putSerializable(EXTRA_ORDER_ITEM, foodOrderItem)
    }

    companion object {
        const val EXTRA_ORDER_ITEM = "extra_order_item"
        /**
         * Must match in showFoodDetails and onActivityResult.
         */
        private const val REQUEST_DETAILS = 10
        private const val FOOD_TITLE_FORMAT = "%s - %s"

        /**
         * Stores the item under EXTRA_ORDER_ITEM, the key onCreate reads when there is no saved
         * state.
         */
        fun newInstance(foodOrderItem: FoodOrderItem): BaseFragment =
            FoodSelectFragment().withArguments {
                putSerializable(EXTRA_ORDER_ITEM, foodOrderItem)
            } as BaseFragment
    }
}
