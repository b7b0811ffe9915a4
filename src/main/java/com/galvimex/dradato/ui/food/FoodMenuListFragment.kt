/*
 * Shows the food menus in a recycler list and passes the tapped menu's id to the host activity.
 * Creating FoodMenuListPresenter in onCreate is enough to connect it, because the presenter's init
 * assigns itself to this view's presenter property. Menus load when the view is created and again
 * on each refresh. The presenter is subscribed in onStart and unsubscribed in onStop.
 */
package com.galvimex.dradato.ui.food

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galvimex.dradato.R
import com.galvimex.dradato.models.prismic.food.FoodMenuItem
import com.galvimex.dradato.ui.base.BaseRecyclerFragment
import com.galvimex.dradato.ui.food.adapters.FoodMenuAdapter
import com.galvimex.dradato.utils.XitiTracker

class FoodMenuListFragment : BaseRecyclerFragment(), FoodMenuListContracts.View {

    override fun getLayoutId(): Int = R.layout.fragment_food_menu_list

    override var presenter: FoodMenuListContracts.Presenter? = null

    private var foodOrderListener: FoodOrderListener? = null

    private val adapter = FoodMenuAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity does not implement FoodOrderListener.
        foodOrderListener = (activity as FoodOrderListener)
    }

    override fun onDetach() {
        super.onDetach()
        foodOrderListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is not kept here; it reaches the presenter property through its own init
        // block.
        FoodMenuListPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.loadMenuItems()
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        adapter.setItemClickListener { _, _, position ->
            val item = adapter.getItem(position) as FoodMenuItem
            // Navigation uses item.id, while the tracking hit below reports item.menuId.
            foodOrderListener?.openMenuType(item.id)

            XitiTracker.hitPage(
                item.menuId,
                XitiTracker.INSTADIA_LEVEL2,
                XitiTracker.CHAPTER_FOOD,
                XitiTracker.CHAPTER_SELECT_MENU
            )
        }
    }

    override fun onRefresh() {
        presenter?.loadMenuItems()
    }

    override fun onStart() {
        super.onStart()
        presenter?.subscribe()
    }

    override fun onStop() {
        super.onStop()
        presenter?.unsubscribe()
    }

    override fun showLoader() {
        super.showLoader()
    }

    override fun showContent() {
        super.showContent()
    }

    override fun showNoContent() {
        super.showNoContent()
    }

    override fun onReceiveMenuList(menuList: List<FoodMenuItem>) {
        // Content is shown before the items are set, and the presenter calls showContent again
        // after this returns.
        showContent()
        adapter.setItems(menuList)
    }
}
