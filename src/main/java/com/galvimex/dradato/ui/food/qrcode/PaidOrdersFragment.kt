/*
 * Shows food order results in an expandable list, and the concrete subclass chooses the presenter
 * and whether navigation views appear. onViewCreated builds the presenter, wires the RecyclerView
 * through an expandable item manager and shows the loader. onStart subscribes the presenter and
 * onStop unsubscribes it. Results come back through showOrders or showErrorLoadingOrders, which
 * switch the view flipper and fill the adapter. Adapter callbacks send navigation to the host
 * activity's FoodOrderListener, and a continuation click first looks up the menu item through
 * FoodOrderManager.
 */
package com.galvimex.dradato.ui.food.qrcode

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.galvimex.dradato.R
import com.galvimex.dradato.models.food.FoodOrderItem
import com.galvimex.dradato.models.food.FoodOrderItemResult
import com.galvimex.dradato.models.food.FoodOrderResult
import com.galvimex.dradato.models.prismic.food.FoodMenuItem
import com.galvimex.dradato.ui.base.BaseFragment
import com.galvimex.dradato.ui.food.FoodOrderItemsDialog
import com.galvimex.dradato.ui.food.FoodOrderListener
import com.galvimex.dradato.ui.food.adapters.FoodOrderResultsAdapter
import com.galvimex.dradato.utils.FoodOrderManager
import com.galvimex.dradato.utils.XitiTracker
import kotlinx.android.synthetic.main.fragment_food_paid_orders.*

abstract class PaidOrdersFragment : BaseFragment(), PaidOrdersContracts.View {

    private lateinit var foodOrderListener: FoodOrderListener

    override var presenter: PaidOrdersContracts.Presenter? = null

    private var pastPaidOrdersAdapter: FoodOrderResultsAdapter? = null

    var recyclerViewExpandableItemManager: RecyclerViewExpandableItemManager? = null

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val newPresenter = getPresenter(this)

        setupRecycler()

        showLoading()

        // The presenter is assigned only after the recycler and loader are ready, and onStart runs
        // later, so subscribe always finds a presenter and a prepared view.
        presenter = newPresenter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FoodOrderListener, or this cast throws when the
        // fragment attaches.
        foodOrderListener = activity as FoodOrderListener
    }

    private fun setupRecycler() {
        val listener = object : FoodOrderResultsAdapter.FoodOrderResultsAdapterBasicListener {
            override fun onClicContinuationOrder(item: FoodOrderItemResult) {
                val data = FoodOrderManager.findMenuItemByMenuId(item.menuId)
                // Detaches itself after the first emitted value
                val observer = object : Observer<FoodMenuItem?> {
                    override fun onChanged(menu: FoodMenuItem?) {
                        menu?.let {
                            val foodItem = FoodOrderItem(
                                it.id,
                                it.menuId,
                                it.idDesert,
                                it.idExtra,
                                it.price,
                                it.dessertPrice
                            )
                            // The dessert flag is set when the clicked item's menuId matches the
                            // menu's dessert id, ignoring case.
                            foodItem.hasDessert = item.menuId.equals(it.idDesert, ignoreCase = true)
                            foodOrderListener.openContinuationOrder(
                                foodItem,
                                item.orderProductId
                            )
                        }
                        // Removal also runs when the emitted menu is null, so a null first value
                        // opens nothing.
                        data.removeObserver(this)
                    }
                }
                // The fragment is the lifecycle owner, so the lookup result arrives only while the
                // fragment is active.
                data.observe(this@PaidOrdersFragment, observer)
            }

            override fun onClickScan() {
                foodOrderListener.openMapPage()
            }

            override fun onClickAnotherMenu() {
                foodOrderListener.openMenuList()
            }

            override fun onClickHistory() {
                foodOrderListener.openPastOrdersScreen()
            }

            override fun onClickPeekTime() {
                FoodPeekTimeDialogFragment().show(childFragmentManager, "PEEK_TIME_DIALOG_TAG")
            }
        }
        val resultsAdapter = FoodOrderResultsAdapter(
            isVisibleNavigationViews(),
            listener,
            {
                // The order product id is wrapped in angle brackets, so id 42 is sent as "<42>".
                XitiTracker.hitClick("<" + it.orderProductId + ">",
                    XitiTracker.INSTADIA_LEVEL2,
                    XitiTracker.CHAPTER_FOOD,
                    XitiTracker.CLICK_FOOD_ORDER_DETAILS)
                // The details dialog opens only for orders that contain items.
                if (it.orderItems.isNotEmpty()) {
                    FoodOrderItemsDialog
                        .newInstance(it.orderItems, it.name)
                        .show(requireFragmentManager(), "oder_details")
                }
            }
        )
        pastPaidOrdersAdapter = resultsAdapter
        paidOrdersRecycler.layoutManager = LinearLayoutManager(context)
        paidOrdersRecycler.isNestedScrollingEnabled = false
        // Null means no saved expansion state is restored.
        recyclerViewExpandableItemManager = RecyclerViewExpandableItemManager(null)
        // The RecyclerView gets the wrapped adapter, not resultsAdapter, so the manager can handle
        // group expansion.
        val wrappedAdapter = recyclerViewExpandableItemManager?.createWrappedAdapter(resultsAdapter)
        val animator = DefaultItemAnimator().apply {
            // Change animations are turned off, so item updates are not drawn with change
            // animations.
            supportsChangeAnimations = false
        }
        paidOrdersRecycler.itemAnimator = animator
        paidOrdersRecycler.adapter = wrappedAdapter
        recyclerViewExpandableItemManager?.attachRecyclerView(paidOrdersRecycler)
    }

    override fun showOrders(orders: List<FoodOrderResult>) {
        // The flipper switches from the loader to the content state, depending on whether the list
        // is empty.
        paidOrdersViewFlipper?.showContentIfNotEmpty(orders)
        pastPaidOrdersAdapter?.setItems(orders)
        // Index 1 expands the second group once the items are set.
        recyclerViewExpandableItemManager?.expandGroup(1)
    }

    override fun showErrorLoadingOrders(throwable: Throwable) {
        paidOrdersViewFlipper?.showNoContent()
    }

    private fun showLoading() {
        // This call has no safe-call operator because it is only called from onViewCreated, where
        // the view already exists.
        paidOrdersViewFlipper.showLoader()
    }

    override fun onStart() {
        super.onStart()
        presenter?.subscribe()
    }

    override fun onStop() {
        super.onStop()
        // This pairs with subscribe in onStart, so requests are made only while the fragment is
        // started.
        presenter?.unsubscribe()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_food_paid_orders
    }

    // Called once per onViewCreated; the returned presenter is bound to the given view.
    protected abstract fun getPresenter(view: PaidOrdersContracts.View): PaidOrdersContracts.Presenter

    protected abstract fun isVisibleNavigationViews(): Boolean
}
