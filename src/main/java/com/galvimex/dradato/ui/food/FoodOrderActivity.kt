/*
 * Hosts the food-ordering flow as fragments that replace each other in R.id.container, with every
 * one added to the back stack. Fragments and the toolbar move through the flow by calling
 * FoodOrderNavigator methods. routeToCurrentStep picks the first page from two things: the count
 * of active orders in preferences and the contents of the current basket. Two named back-stack
 * entries, "stack_basket" and "stack_payed_basket", let openBasket reuse or keep earlier pages.
 * The basket LiveData feeds the layout binding for as long as the activity lives.
 */
package com.galvimex.dradato.ui.food

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import toolbar.ToolbarNavigationType
import app.base.BaseBindingScreen as BaseBindingActivity
import base.BaseFragment
import callbacks.SetupListener
import cart.BasketFragment
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.food.compliteOrder.FoodSelectContinuationFragment
import com.galvimex.dradato.ui.food.qrcode.PastOrdersFragment
import com.galvimex.dradato.utils.NavigationUtils
import common.AppPreferences
import common.BasketRepository
import common.FoodTracker
import databinding.ActivityFoodOrderBinding
import foodorder.DefaultFoodOrderFragment
import foodorder.FoodOrderNavigator
import foodorder.ItemDetailsFragment
import foodorder.ItemEditorFragment
import foodorder.ToolbarListener
import handlers.BasketObserverFactory
import observers.ObserverAdapter
import org.koin.android.ext.android.inject
import orders.FoodOrderItem
import receipt.PayedBasketFragment
import views.ViewUtils

class FoodOrderActivity : BaseBindingActivity(), FoodOrderNavigator {

    companion object {

        /** Opens the food order screen. */
        fun getLaunchIntent(context: Context): Intent = Intent(context, FoodOrderActivity::class.java)


        const val INITIAL_VALUE = 0
    }

    private val preferences: AppPreferences by inject()
    private val basket: BasketRepository by inject()
    private val tracker: FoodTracker by inject()

    /**
     * onCreate casts activityBinding back to ActivityFoodOrderBinding, so that cast must stay in
     * step with the type inflated here.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ActivityFoodOrderBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val baseBinding = viewBinding
        val binding = activityBinding as ActivityFoodOrderBinding
        // The secondary container's starting padding is read before the insets handler is set up
        // and is passed to its listener.
        val initialPadding = ViewUtils.getInitialPadding(baseBinding.secondaryContainer as FragmentContainerView)
        ViewUtils.handleWindowInsets(baseBinding.root as ConstraintLayout, binding.appBarLayout, baseBinding.container as FragmentContainerView, SetupListener(baseBinding, initialPadding, 14))
        binding.toolbar.configure(
            ToolbarNavigationType.NONE, ToolbarListener(
                this,
                0
            ), null,
            ToolbarListener(
                this,
                1
            )
        )
        // After recreation the FragmentManager brings back the back stack by itself, and routing
        // again would stack duplicate pages.
        if (savedInstanceState == null) {
            routeToCurrentStep(false)
        }
        basket.basketLiveData.observe(
            this, ObserverAdapter(
                7, BasketObserverFactory(
                    binding,
                    27
                )
            )
        )
    }

    /**
     * popBackStack is queued, not run at once, so the count is read only once. With 3 entries,
     * three pops are queued, and later commits run after them.
     */
    fun popAllFragments() {
        for (entry in 0 until supportFragmentManager.backStackEntryCount) {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * This does more than check: when the named entry is found, every entry above it is popped at
     * once. popBackStackImmediate returns false when nothing was popped, which includes the case
     * where the named entry is already on top. The loop catches that case. With [menu,
     * stack_basket] nothing is popped, and the scan returns true. With [stack_basket, details],
     * details is popped and the result is true.
     */
    fun hasBackStackEntry(stackName: String): Boolean {
        var isFoundStack = supportFragmentManager.popBackStackImmediate(stackName, 0)

        if (!isFoundStack) {
            for (entry in 0 until supportFragmentManager.backStackEntryCount) {
                if (supportFragmentManager.getBackStackEntryAt(entry).name == stackName) {
                    isFoundStack = true
                    break
                }
            }
        }
        return isFoundStack
    }

    /**
     * When a basket entry exists, the pop inside hasBackStackEntry has already brought it forward.
     * Otherwise the stack is cut back to the paid basket if there is one, or cleared completely,
     * and a basket is added without animation.
     */
    override fun openBasket() {
        if (!hasBackStackEntry("stack_basket")) {
            if (!hasBackStackEntry("stack_payed_basket")) {
                popAllFragments()
            }
            commitFragment(BasketFragment(), "stack_basket", false)
        }
    }

    override fun openStartPage(afterCancel: Boolean) = routeToCurrentStep(afterCancel)

    override fun openMapPage() = startActivity(NavigationUtils.getGeneralMapIntent(this))

    /**
     * Pages opened this way have no back-stack name, so hasBackStackEntry can never find them.
     */
    override fun openPastOrdersScreen() = commitFragment(PastOrdersFragment())

    override fun openCurrentPaidOrders() = openPayedBasket()

    override fun openMenuList() = openDefaultFragment()

    override fun openMenuType(menuId: String) = commitFragment(FoodMenuTypeFragment.newInstance(menuId))

    override fun openMenu(foodOrderItem: FoodOrderItem) = openItemDetails(foodOrderItem)

    override fun openExtras(foodOrderItem: FoodOrderItem) = openItemEditor(foodOrderItem)

    /** The card payment screen of this version (a FoodPaymentContract.View) is not in the tree: nothing opens. */
    override fun openPaymentPage() = Unit

    override fun openContinuationOrder(foodOrderItem: FoodOrderItem, basketId: String) =
        commitFragment(FoodSelectContinuationFragment.newInstance(foodOrderItem, basketId))

    /** The sign-in error, as the other screens show it; [callback] runs once it is closed. */
    override fun showAuthError(callback: (() -> Unit)?) {
        // The callback is tied to dismiss, so it runs after OK and also after the dialog is
        // cancelled.
        AlertDialog.Builder(this)
            .setMessage(R.string.tickets_auth_error)
            .setOnDismissListener { callback?.invoke() }
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create().show()
    }

    /**
     * Clears the stack and then adds the paid basket under the name that openBasket looks for.
     */
    fun openPayedBasket() {
        popAllFragments()
        commitFragment(PayedBasketFragment(), "stack_payed_basket")
    }

    /**
     * The fragment gets a clone of the item rather than the caller's instance.
     */
    fun openItemDetails(foodOrderItem: FoodOrderItem) {
        val fragment = ItemDetailsFragment()
        val bundle = Bundle()
        bundle.putSerializable(
            "extra_order_item",
            foodOrderItem.clone() as FoodOrderItem
        )
        fragment.arguments = bundle

        commitFragment(fragment)
    }

    fun openItemEditor(foodOrderItem: FoodOrderItem) {
        val fragment = ItemEditorFragment()
        val bundle = Bundle()
        bundle.putSerializable(
            "extra_order_item",
            foodOrderItem.clone() as FoodOrderItem
        )
        fragment.arguments = bundle

        commitFragment(fragment)
    }

    fun openDefaultFragment() {
        commitFragment(DefaultFoodOrderFragment())
    }

    /**
     * With 2 active orders, this opens the paid basket and tracks "page_recap". With 0 active
     * orders and items in the basket, it opens the basket unless shouldForce is set. A forced
     * call, or an empty basket, clears the stack and shows the menu.
     */
    fun routeToCurrentStep(shouldForce: Boolean) {
        if (preferences.sharedPreferences()
                .getInt("pref_active_food_orders_number", 0) > 0
        ) {
            openPayedBasket()
            tracker.trackScreen(
                "page_recap",
                2,
                "Repas"
            )
        } else {
            if (basket.currentBasket().items.isNotEmpty() && !shouldForce) {
                openBasket()
            } else {
                popAllFragments()
                openDefaultFragment()
            }
        }
    }

    /**
     * Every page is on the back stack, so popping the last one would leave the container empty.
     * That is why the activity finishes at one entry or fewer.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        } else {
            window?.decorView?.let { ViewUtils.hideKeyboard(it) }
            super.onBackPressed()
        }
    }

    /**
     * The transaction is committed without waiting, and every page is added to the back stack,
     * including the very first one.
     */
    fun commitFragment(fragment: BaseFragment, stackName: String? = null, animate: Boolean = true) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction(
        )
        transaction.replace(R.id.container, fragment, null)
        transaction.addToBackStack(stackName)
        if (animate) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        }
        transaction.commit()
    }
}
