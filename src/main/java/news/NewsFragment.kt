/*
 * Shows the news feed in a two-column grid and leaves paging to a NewsRefresher created in
 * onCreate. onViewCreated binds the four required views or throws, sets up the toolbar, marks the
 * presenter attached, shows the loader, adds a scroll listener and loads page 1. reloadPage asks
 * the presenter for the next page. onPause and onDestroyView cancel the request in flight and hide
 * the loader, and onResume lets reloads run again. The fragment and the presenter share the
 * adapter, the binding and the presenter's paused and attached flags.
 */
package news

import analytics.XitiTracker
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.FirstItemSpanSizeLookup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment2
import app.binding.StoryRepository
import app.content.ItemActionHandler
import app.core.ScrollListener
import app.decoration2.SpacingDecoration
import app.factory.DispatchingSupplier
import app.toolbar.model.NavigationMode
import com.google.android.material.appbar.AppBarLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import feed.items.FeedAdapter
import org.koin.android.ext.android.inject

class NewsFragment : BaseFragment2() {

    /**
     * NewsRefresher adds and removes BooleanCode loading rows in this adapter's items, so the list
     * holds more than articles.
     */
    val adapter: FeedAdapter = FeedAdapter()

    /**
     * Set only once all four views are found in onViewCreated and cleared in onDestroyView, so it
     * is null outside the view's lifetime.
     */
    var binding: StoryRepository? = null

    override fun getLayoutId(): Int = R.layout.fragment_in_stadia_news

    /**
     * Null until onCreate runs, which is why every use goes through ?.
     */
    var presenter: NewsRefresher? = null

    private val xiti: XitiTracker by inject()

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)

        recyclerView.adapter = adapter

        // Configuration spécifique pour cette vue
        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = FirstItemSpanSizeLookup(1)

        recyclerView.layoutManager = layoutManager
        val spacing = resources.getDimensionPixelOffset(R.dimen.m5)
        recyclerView.addItemDecoration(SpacingDecoration(spacing, true, com.bumptech.glide.UiHelpers.f(R.attr.background_color, requireContext())))
        adapter.selectedItem = ItemActionHandler(this, 3)
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        presenter = NewsRefresher(this)
        xiti.trackPage("News", 2)
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)
        val rootView = getContentView()
        // Holds the ID of the lookup being tried, so the exception names the first view that is
        // absent. For example, if appBarLayout is found but recyclerView is not, it still holds
        // recyclerView when the throw runs.
        var missingId = R.id.appBarLayout
        if (ViewBindings.findChildViewById<AppBarLayout>(rootView, R.id.appBarLayout) != null) {
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recyclerView)
            if (recyclerView != null) {
                missingId = R.id.swipeRefreshLayout
                if (ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.swipeRefreshLayout) != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<RgToolbar>(rootView, R.id.toolbar)
                    if (toolbar != null) {
                        // The layout's root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        binding = StoryRepository(rootView as LinearLayout, recyclerView, toolbar)

                        toolbar.updateState(
                            NavigationMode.NONE,
                            DispatchingSupplier(this, 10)
                        )

                        // Configuration du rafraîchir
                        presenter?.apply {
                            // Set before loading so that onPause and onDestroyView know the loader
                            // may be showing and must be hidden.
                            attached = true
                            fragment.setupViews()
                            fragment.binding?.recyclerView?.addOnScrollListener(ScrollListener(fragment, 3))
                            // Page 1 gets no footer row from setLoadingState, so the loader from
                            // setupViews is the only progress shown for it.
                            loadPage(1)
                        }
                        // Reached only when every view was found; any missing view falls through
                        // to the throw below.
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun reloadPage() {
        presenter?.apply {
            // Between onPause and onResume no reload starts.
            if (paused) return

            // With true, computeNextPage always returns 1, so loadWithDelay is always true and
            // page 1 is fetched again even when currentPage is already 1.
            val nextPage = computeNextPage(true)
            val loadWithDelay = nextPage != currentPage || nextPage == 1

            if (loadWithDelay) {
                loadPage(nextPage)
            }
        }
    }

    /** Set up once the presenter is attached: the loader shows until the first page arrives. */
    fun setupViews() = showLoading()

    /** The presenter lets go of the view (pause or view destroyed): a pending load no longer shows its loader. */
    fun detachPresenter() = hideLoading()

    override fun onPause() {
        super.onPause()
        presenter?.apply {
            paused = true
            // Cancels the request in flight so its callbacks don't reach a paused screen.
            disposable?.dispose()
            if (attached) fragment.detachPresenter()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only clears the flag; nothing reloads until reloadPage is called.
        presenter?.paused = false
    }

    override fun onDestroyView() {
        presenter?.apply {
            paused = true
            disposable?.dispose()
            if (attached) {
                fragment.detachPresenter()
            }
            // The presenter stays detached until the next onViewCreated sets this again.
            attached = false
        }
        // Cleared before super so the destroyed views are not held past their lifetime.
        binding = null
        super.onDestroyView()
    }
}
