/*
 * Builds and binds a home cell that shows a horizontal carousel of news cells. createViewHolder
 * inflates the layout and looks up three required children in order. It then wires a single
 * CellAdapter to both the RecyclerView and the ViewPager2, and lets a TabLayoutMediator build tabs
 * from the pager. The page-change callback and the scroll listener both receive the shared
 * binding. bindViewHolder reads that adapter back from the RecyclerView, submits the carousel's
 * cells and hides the tabs when there are too few cells to page through.
 */
package app.home.cell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.core.ViewUtils
import app.ui.binding.HomeNewsCarouselBinding
import app.ui.text.ViewTextHelpers
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.coreui.cell.managers.DelegateLayoutManager
import cells.CellAdapter
import decoration.CellDecoration
import home.NewsCarousel

/**
 * As a data class, its equality and hash are taken from both data and decoration.
 */
data class HomeNewsCarouselCell(
    val data: NewsCarousel,
    val decoration: CellDecoration?
) : AdapterItem() {

    override fun getItemData() = data

    override fun getHeaderModel() = decoration

    override fun getLabel() = "HomeNewsCarouselCell"

    /**
     * The layout id doubles as the view type, so every carousel cell shares one view type.
     */
    override fun getViewType() = R.layout.home_news_carousel_cell

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup?): androidx.viewbinding.ViewBinding {
        val view = inflater.inflate(R.layout.home_news_carousel_cell, parent, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.fakeViewPager
        // The lookups nest, so missingId always names the first absent view. For example, if the
        // pager and recycler are found but tabLayout is not, the exception reports R.id.tabLayout.
        val pager = ViewTextHelpers.findChildViewById(R.id.fakeViewPager, view) as ViewPager2?
        if (pager != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewTextHelpers.findChildViewById(R.id.recyclerView, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.tabLayout
                val tabLayout = ViewTextHelpers.findChildViewById(R.id.tabLayout, view) as TabLayout?
                if (tabLayout != null) {
                    // The cast requires the layout root to be a LinearLayoutCompat, and otherwise
                    // throws ClassCastException.
                    val root = view as LinearLayoutCompat
                    val binding = HomeNewsCarouselBinding(root, pager, recyclerView, tabLayout)
                    // One adapter instance backs both the pager and the recycler, so the list
                    // submitted in bindViewHolder reaches both.
                    val adapter = CellAdapter()
                    val marginPx = com.bumptech.glide.UiHelpers.d(root.context, 30F).toInt()
                    val manager = DelegateLayoutManager(root.context, ViewConfigurator(marginPx, 0) as (RecyclerView.LayoutManager, RecyclerView.LayoutParams) -> RecyclerView.LayoutParams)

                    ViewUtils.setupRecycler(recyclerView, adapter, manager)
                    pager.registerOnPageChangeCallback(PageChangeRouter(binding, 0))
                    pager.adapter = adapter
                    // The tab configuration callback is empty, so tabs carry no text or icon of
                    // their own.
                    TabLayoutMediator(tabLayout, pager) { _, _ -> }.attach()
                    recyclerView.layoutManager = manager
                    recyclerView.adapter = adapter
                    recyclerView.addOnScrollListener(RecyclerScrollListener(0, manager, binding))
                    // Snapping makes the recycler settle on one item at a time after a fling.
                    androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recyclerView)

                    return binding
                }
            }
        }
        // This is reached only when a lookup returned null. getResourceName yields the full
        // resource name of that id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Both casts rely on the holder having been created by createViewHolder for this view
        // type.
        val binding = (viewHolder as BindingViewHolder).binding as HomeNewsCarouselBinding
        val adapter = binding.recyclerView.adapter as CellAdapter
        val items = data.cells

        // Only entries that are AdapterItem instances are submitted, and any other entries are
        // dropped.
        adapter.submitList(items.filterIsInstance<AdapterItem>())
        // With zero or one cell the tabs are GONE. With two or more they are VISIBLE.
        binding.tabLayout.setVisibility(if (items.size < 2) View.GONE else View.VISIBLE)
    }

}
