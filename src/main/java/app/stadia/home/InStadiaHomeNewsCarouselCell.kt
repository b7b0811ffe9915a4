/*
 * Renders a horizontal news carousel from a RecyclerView that snaps one item per fling, a hidden
 * ViewPager2 and a TabLayout. createViewHolder finds the three views and wires them once per
 * holder: the list and the pager share one CompositeAdapter, the pager's page-change callback and
 * the list's scroll listener both receive the binding, and the tabs are mediated from the pager.
 * bindViewHolder only submits the news cells to the shared adapter and shows the tabs when there
 * are at least two news.
 */
package app.stadia.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.adapter.AdapterItem
import app.adapter.BindingViewHolder
import app.callbacks2.TabConfigurator
import app.core.ViewUtils
import app.home.cell.PageChangeRouter
import app.home.cell.RecyclerScrollListener
import app.home.cell.ViewConfigurator
import app.home2.NewsCarousel
import app.ui.binding.SchedulePagerBinding
import app.ui.text.ViewTextHelpers
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.coreui.cell.managers.DelegateLayoutManager
import qh.CompositeAdapter
import yl.CellDecoration
import androidx.viewbinding.ViewBinding

data class InStadiaHomeNewsCarouselCell(
    val data: NewsCarousel,
    val decoration: CellDecoration?,
) : AdapterItem() {

    override fun getItemData(): Any = data
    override fun getHeaderModel(): CellDecoration? = decoration
    override fun getLabel() = "InStadiaHomeNewsCarouselCell"

    override fun getViewType() = R.layout.in_stadia_home_news_carousel_cell

    override fun createViewHolder(

        inflater: LayoutInflater,
        group: ViewGroup?,
    ): ViewBinding {
        val view = inflater.inflate(R.layout.in_stadia_home_news_carousel_cell, group, false)
        // id tracks the view being looked up, so the thrown message names the first missing one
        // among the pager, the list and the tabs.
        var id = R.id.fakeViewPager
        val fakeViewPager = ViewTextHelpers.findChildViewById(R.id.fakeViewPager, view) as ViewPager2?
        if (fakeViewPager != null) {
            id = R.id.recyclerView
            val recyclerView = ViewTextHelpers.findChildViewById(R.id.recyclerView, view) as RecyclerView?
            if (recyclerView != null) {
                id = R.id.tabLayout
                val tabLayout = ViewTextHelpers.findChildViewById(R.id.tabLayout, view) as TabLayout?
                if (tabLayout != null) {
                    val root = view as LinearLayout
                    val binding = SchedulePagerBinding(root, fakeViewPager, recyclerView, tabLayout)
                    // spacing is the result of UiHelpers.d for 50.0f in the root's context,
                    // truncated toward zero by toInt.
                    val spacing = com.bumptech.glide.UiHelpers.d(root.context, 50.0f).toInt()
                    // One adapter instance serves both the list and the pager, so the pager has
                    // one page per item in the list.
                    val adapter = CompositeAdapter()
                    val manager = DelegateLayoutManager(root.context, ViewConfigurator(spacing, 1) as (RecyclerView.LayoutManager, RecyclerView.LayoutParams) -> RecyclerView.LayoutParams)
                    // bindViewHolder later reads the adapter back from recyclerView.adapter and
                    // casts it to CompositeAdapter, so this call must leave it attached.
                    ViewUtils.setupRecycler(recyclerView, adapter, manager)
                    // The hidden pager only drives the tab indicator for the carousel
                    fakeViewPager.adapter = adapter
                    fakeViewPager.registerOnPageChangeCallback(PageChangeRouter(binding, 2))
                    // attach() requires the pager to already have an adapter, so this line must
                    // stay after the adapter assignment above.
                    TabLayoutMediator(tabLayout, fakeViewPager, TabConfigurator(12)).attach()
                    recyclerView.addOnScrollListener(RecyclerScrollListener(1, manager, binding))
                    // The snap helper makes a fling settle on a single item, so the list scrolls
                    // like pages.
                    PagerSnapHelper().attachToRecyclerView(recyclerView)
                    return binding
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        val binding = (holder as BindingViewHolder).binding as SchedulePagerBinding
        val adapter = binding.recyclerView.adapter as CompositeAdapter
        val newsList = data.news
        // Only elements that are AdapterItem instances are submitted; other elements of data.news
        // are dropped here, while the tab visibility below still counts them.
        ViewUtils.submitCells(binding.recyclerView, adapter, newsList.filterIsInstance<AdapterItem>())
        // With 0 or 1 news the indicator is hidden; with 2 or more it is shown, for example 2 news
        // gives two tabs.
        binding.tabLayout.isVisible = newsList.size >= 2
    }
}
