/*
 * Shows two choices for one food menu, without and with dessert, built from the menu item that
 * FoodOrderManager finds for the menu id given to newInstance. When that item arrives, each choice
 * view gets its own FoodOrderItem that differs only in hasDessert. A tap passes that item to the
 * host activity and logs a page hit. The listener is held only between attach and detach.
 */
package com.galvimex.dradato.ui.food

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.galvimex.kotlin.extensions.withArguments
import com.galvimex.dradato.R
import com.galvimex.dradato.models.food.FoodOrderItem
import com.galvimex.dradato.ui.base.BaseFragment
import com.galvimex.dradato.utils.FoodOrderManager
import com.galvimex.dradato.utils.XitiTracker
import kotlinx.android.synthetic.main.fragment_order_type.view.*

class FoodMenuTypeFragment : BaseFragment() {

    private var foodOrderListener: FoodOrderListener? = null
    // Lazy, so arguments are read on first use; it throws if the fragment was built without
    // newInstance.
    internal val navigationMenuId by lazy { arguments!!.getString(EXTRA_MENU_ID)!! }

    override fun getLayoutId(): Int = R.layout.fragment_order_type

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FoodOrderListener, or this cast throws.
        foodOrderListener = activity as FoodOrderListener
    }

    override fun onDetach() {
        super.onDetach()
        foodOrderListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().sectionName.text = getString(R.string.food_menu_type_title)

        // Bound to the view lifecycle, so updates stop when the view is destroyed; a null result
        // leaves both choices without an item or click handler.
        FoodOrderManager.findMenuItemById(navigationMenuId).observe(viewLifecycleOwner, Observer {
            if (it != null) {
                requireView().small.foodOrderItem = FoodOrderItem(navigationMenuId, it.menuId, it.idDesert, it.idExtra, it.price, it.dessertPrice).apply {
                    hasDessert = false
                }
                requireView().small.setOnClickListener { requireView().small.foodOrderItem?.let { openMenu(it) } }
                requireView().full.foodOrderItem = FoodOrderItem(navigationMenuId, it.menuId, it.idDesert, it.idExtra, it.price, it.dessertPrice).apply {
                    hasDessert = true
                }
                requireView().full.setOnClickListener { requireView().full.foodOrderItem?.let { openMenu(it) } }
            }
        })
    }

    internal fun openMenu(orderItem: FoodOrderItem) {
        // After onDetach the listener is null, so nothing opens, but the hit below is still
        // logged.
        foodOrderListener?.openMenu(orderItem)

        // hasDessert picks the page name: true gives PAGE_MENU_FULL, false gives
        // PAGE_MENU_NO_DESSERT.
        XitiTracker.hitPage(if (orderItem.hasDessert) XitiTracker.PAGE_MENU_FULL else XitiTracker.PAGE_MENU_NO_DESSERT, XitiTracker.INSTADIA_LEVEL2, XitiTracker.CHAPTER_FOOD, XitiTracker.CHAPTER_SELECT_FORMULA)
    }

    companion object {
        private const val EXTRA_MENU_ID = "menu_id"

        fun newInstance(menuId: String): FoodMenuTypeFragment {
            return FoodMenuTypeFragment().withArguments {
                putString(EXTRA_MENU_ID, menuId)
            }
        }
    }
}
