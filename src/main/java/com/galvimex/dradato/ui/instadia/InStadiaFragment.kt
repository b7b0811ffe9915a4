/*
 * Shows the in-stadium screen as a grid of service, media, fun and loading items, which a
 * pagination presenter delivers page by page through the view callbacks. The presenter is built in
 * onCreate, subscribed once the view and its helpers exist, and unsubscribed in onDestroyView.
 * Changes to the ticket and food-order preferences rebuild the service entries at the top of the
 * list. The back key is captured only while the fragment is resumed.
 */
package com.galvimex.dradato.ui.instadia

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.services.CacheLoader
import com.galvimex.dradato.ui.base.BaseActivity
import com.galvimex.dradato.ui.base.BaseRecyclerFragment
import com.galvimex.dradato.ui.base.pagination.BasePaginationPresenter
import com.galvimex.dradato.ui.main.newsdetails.NewsDetailsActivity
import com.galvimex.dradato.ui.map.cybelio.CybelioActivity
import com.galvimex.dradato.ui.tutorial.Tutorial
import com.galvimex.dradato.ui.tutorial.instadia.InstadiaTutorialManager
import com.galvimex.dradato.ui.views.decoration.MediaDecoration
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import com.galvimex.dradato.utils.LoginManager
import com.galvimex.dradato.utils.NavigationUtils
import com.galvimex.dradato.utils.PreferenceUtils
import com.galvimex.dradato.utils.ViewUtils
import com.galvimex.dradato.utils.XitiTracker
import com.galvimex.dradato.utils.doOnApplyWindowInsets

class InStadiaFragment :
    BaseRecyclerFragment(),
    InStadiaContract.InStadiaView<InStadiumAdapterItem>,
    SharedPreferences.OnSharedPreferenceChangeListener, BaseActivity.BackPressObserver {

    /**
     * Created in setupRecyclerView, so every adapter call before that is a no-op.
     */
    private var adapter: InStadiaAdapter? = null
    override var presenter: BasePaginationPresenter<InStadiumAdapterItem>? = null
    private var tutorialManager: InstadiaTutorialManager? = null
    private lateinit var toolbar: RgToolbar
    /**
     * Latest tutorial emitted by the tutorial manager, kept so onBackPressed can tell whether one
     * is on screen.
     */
    private var tutorial: Tutorial? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The constructed presenter is given this view; the returned instance is not stored here.
        InStadiaPresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Padding is rebuilt from the padding recorded for the view plus the system window insets,
        // so repeated inset passes do not add up; the insets are then returned consumed.
        view.doOnApplyWindowInsets { v, insets, padding ->
            v.setPadding(v.paddingLeft, padding.top + insets.systemWindowInsetTop,
                    v.paddingRight, padding.bottom + insets.systemWindowInsetBottom)
            insets.consumeSystemWindowInsets()
        }
        toolbar = view.findViewById(com.galvimex.androlandgarros.R.id.toolbar)
        // Registered for the whole view lifetime and removed both in onDestroyView and in
        // onDestroy.
        PreferenceUtils.addPrefsChangeListener(this)
        toolbar.hideBackButton()
        toolbar.setOnMapClickListener {
            startActivity(CybelioActivity.getLaunchIntent(requireActivity()))
        }
        toolbar.setMapIconVisible(true)
        tutorialManager = InstadiaTutorialManager(view)
        // Observed with the view lifecycle, so a tutorial emitted after onDestroyView is not shown
        // on a dead view.
        tutorialManager?.tutorial?.observe(viewLifecycleOwner, Observer {
            tutorial = it
            it?.show(requireActivity())
        })
        // Runs last because fillData for page 1 hands items to tutorialManager, which must already
        // exist.
        presenter?.subscribe()
    }

    override fun setupSwipeRefresh() {
        super.setupSwipeRefresh()
        getRefreshLayout()?.let { refreshLayout ->
            ViewUtils.runAfterViewMeasured(refreshLayout) {
                val offset = it.resources.getDimensionPixelSize(R.dimen.in_stadia_swipe_refresh_margin_top)
                (it as SwipeRefreshLayout).setProgressViewOffset(true, 0, offset)
            }
        }
    }

    override fun onRefresh() {
        presenter?.onNext(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with subscribe in onViewCreated, so each recreated view subscribes again.
        presenter?.unsubscribe()
        PreferenceUtils.removeChangeListener(this)
        tutorialManager?.clear()
        tutorialManager = null
    }

    override fun onPause() {
        super.onPause()
        (requireActivity() as BaseActivity).removeBackPressObserver(this)
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as BaseActivity).addBackPressObserver(this)
        // Cache loading starts again on every resume; any exception thrown while starting it is
        // printed and swallowed.
        triggerFoodOrdersLoading()
    }

    override fun updateTicketsBubble(ticketsCount: Int, hasNotAssigned: Boolean) {
        PreferenceUtils.ticketsCount = ticketsCount
        PreferenceUtils.hasNotAssignedTickets = hasNotAssigned
    }

    private fun triggerFoodOrdersLoading() {
        try {
            val cacheLoader = CacheLoader()
            cacheLoader.loadDataAsync()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onDestroy() {
        PreferenceUtils.removeChangeListener(this)
        super.onDestroy()
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        adapter = InStadiaAdapter(requireContext())
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Span 1 is half width and span 2 is full width, so isTwoColumnsType true means the
            // item takes one of the two columns. Other view types are full width. With
            // fan_pass_visible, type 1 items at positions 2 and 5 give (2+1)%3 = 0 and (5+1)%3 =
            // 0, so they span 2. Without it, positions 1 and 4 span 2. Position 0 gives -1%3 = -1
            // and stays half width.
            override fun getSpanSize(position: Int): Int {
                val type = adapter?.getItemViewType(position)
                // View type 1 alternates layout by position, view type 0 always takes a single column
                val isTwoColumnsType =
                        (type == 1 && (position + (if (RgApi.config.isPageAvailable("fan_pass_visible")) 1 else -1)) % 3 != 0) ||
                        (type == 0)
                return if (isTwoColumnsType) 1 else 2
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.addItemDecoration(MediaDecoration(resources.getDimensionPixelOffset(R.dimen.m5), false))
        recyclerView.adapter = adapter
        // Items are dispatched by their class; other item classes ignore the click.
        adapter?.setItemClickListener { context, _, position ->
            val item = adapter?.getItem(position)
            if (item is MediaItem) {
                context.startActivity(NewsDetailsActivity.getLaunchIntent(context, item.news, true))
            } else if (item is ServicesItem) {
                // Unknown service types map to null, so the click does nothing.
                val intent: Intent? = when (item.service.type) {
                    "agenda" -> NavigationUtils.getAgendaIntent(context)
                    "ticketing_instadia" -> NavigationUtils.getTicketIntent(context)
                    "fooding" -> NavigationUtils.getFoodIntent(context)
                    "map" -> NavigationUtils.getGeneralMapIntent(context)
                    else -> null
                }
                intent?.let { startActivity(it) }
            } else if (item is FunItem) {
                XitiTracker.hitClick(XitiTracker.CLICK_FUN_EXPERIENCE, XitiTracker.MENU_LEVEL2)
                startActivity(NavigationUtils.getFanZoneIntent(requireContext()))
            } else if (item is LoadingItem) {
                // Clicking the loading row asks the presenter to retry the failed page.
                presenter?.onRetryClick()
            }
        }
    }

    override fun showContent() {
        super.showContent()
    }

    override fun getLayoutId() = R.layout.fragment_in_stadia

    /**
     * New pages are appended. Tickets load only on the first page, only for a logged-in user, and
     * only when ticketing is enabled in the config.
     */
    override fun fillData(page: Int, data: List<InStadiumAdapterItem>) {
        adapter?.addItems(data)
        if (LoginManager.isLoggedIn
                && page == 1
                && RgApi.config.isPageAvailable("ticketing_instadia")) {
            (presenter as? InStadiaContract.InStadiaPresenter<InStadiumAdapterItem>)?.loadTickets()
        }
        if (page == 1) {
            // The tutorial sees only first-page items.
            tutorialManager?.setItems(data)
        }
    }

    override fun clearData() {
        adapter?.clear()
    }

    override fun showPageNoData() {
        showNoContent()
    }

    override fun showProgressLoader() {
        showLoader()
    }

    override fun removeItem(position: Int) {
        adapter?.removeItem(position)
    }

    override fun addItem(item: InStadiumAdapterItem) {
        adapter?.addItem(item)
    }

    override val recycler: RecyclerView get() {
        return recyclerView
    }

    override fun getItems(): List<InStadiumAdapterItem> {
        // Throws if called before setupRecyclerView has created the adapter.
        return adapter!!.getAdapterData()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, preference: String?) {
        when (preference) {
            "pref_active_food_orders_number",
            "pref_has_not_assigned_tickets",
            "pref_not_complete_food_orders",
            "pref_tickets_count" -> {
                // Elvis binds tighter than the comparison, so a null adapter counts as 0 items.
                // Nothing is rebuilt until the first page has arrived.
                if (isAdded && adapter?.itemCount ?: 0 > 0) {
                    updateServices()
                }
            }
            else -> {}
        }
    }

    private fun updateServices() {
        // This is a hard cast: it throws unless the presenter implements InStadiaPresenter.
        val services = (presenter as InStadiaContract.InStadiaPresenter<InStadiumAdapterItem>).getServices()
        // Every type 0 item is dropped and the rest keep their order. For example, with items
        // [type 0, type 0, media, media] and three services, the result is [service, service,
        // service, media, media].
        val items = getItems()
            .filter { it.type != 0 }
            .toMutableList()
        adapter?.let {
            val mediaItems = services.map {
                ServicesItem(it)
            }
            items.addAll(0, mediaItems)
            it.setItems(items)
        }
    }

    override fun onBackPressed(): Boolean {
        // A showing tutorial is dismissed only while the fragment is added. Otherwise the toolbar
        // switches to out-of-stadium mode.
        if (tutorial?.isShowing() == true) {
            if (isAdded) {
                tutorial?.dismiss()
            }
        } else {
            toolbar.openOutStadiaMode()
        }
        // Always true, so every back press is handled here while the observer is registered.
        return true
    }

    companion object {
        /** The in-stadium page, opened on the bottom menu item [menuItem], kept in its arguments. */
        fun newInstance(menuItem: Int) = InStadiaFragment().apply {
            arguments = Bundle().apply { putInt("extra_menu_item", menuItem) }
        }
    }
}
