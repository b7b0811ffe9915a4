/*
 * Shows an article's photos in a two-column grid under a toolbar, with the article's text and date
 * in the header. The news getter reads the article from the fragment arguments under "key_news"
 * and reads the bundle again on each access. onViewCreated finds the header views and fills them.
 * setupRecyclerView builds the grid and hands the article's photo list to a PhotoAdapter.
 */
package app.photos

import analytics.DateUtils
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.FirstItemSpanSizeLookup
import api.model.Article
import app.auth.DeferredAction
import app.base.BaseFragment2
import app.content.ItemActionHandler
import app.core.ViewUtils
import app.decoration2.SpacingDecoration
import app.schedule.ServiceProvider
import app.toolbar.model.NavigationMode
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import java.io.Serializable
import java.util.Locale

class PhotoGalleryFragment : BaseFragment2() {

    val news: Article
        get() {
            val bundle = requireArguments()
            // The typed getSerializable overload exists from API 33. Older versions use the
            // untyped call and a cast.
            val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable("key_news", Article::class.java)
            } else {
                bundle.getSerializable("key_news") as Article?
            }
            // A missing or null argument throws here, so the fragment needs an Article stored
            // under key_news.
            return serializable!! as Article
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The service provider is resolved only on the first read of the lazy, which happens
        // inside the toolbar action handler, if ever.
        val module: Lazy<ServiceProvider> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { serviceProvider() }
        val root = getContentView()
        // Views are looked up one by one; the first missing one is reported by its resource name
        var missingId = R.id.appBarLayout
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(root, R.id.appBarLayout)
        if (appBarLayout != null) {
            missingId = R.id.recyclerView
            if (ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerView) != null) {
                missingId = R.id.subTitle
                val subtitle = ViewBindings.findChildViewById<TextView>(root, R.id.subTitle)
                if (subtitle != null) {
                    // The title id comes from a different package's R class than the other views.
                    missingId = com.brightcove.player.R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(root, com.brightcove.player.R.id.title)
                    if (title != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<RgToolbar>(root, R.id.toolbar)
                        if (toolbar != null) {
                            ViewUtils.applyViewInsets(root as LinearLayout, appBarLayout)
                            toolbar.updateState(
                                NavigationMode.NONE,
                                DeferredAction(this, 22),
                                ToolbarActionHandler(module, 0)
                            )
                            title.text = news.bodyText
                            // The article date is parsed with a pattern that includes a zone
                            // offset. It is shown again in the display format for the device's
                            // default locale.
                            subtitle.text = DateUtils.reformatDate(
                                news.date,
                                inputFormat = "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                                newFormat = DateUtils.displayDateFormat(),
                                locale = Locale.getDefault()
                            )
                            return
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null, and missingId then names the first view that
        // was not found.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getLayoutId() = R.layout.fragment_photo_gallery

    override fun setupRecyclerView(recycler: RecyclerView) {
        super.setupRecyclerView(recycler)
        val itemDecoration =
            SpacingDecoration(resources.getDimensionPixelSize(R.dimen.m5), false, 0)
        recycler.addItemDecoration(itemDecoration)
        // The grid has two columns, and the span lookup is built with the same count.
        val spanCount = 2
        val layoutManager = GridLayoutManager(context, spanCount)
        layoutManager.spanSizeLookup = FirstItemSpanSizeLookup(spanCount)
        val adapter = PhotoAdapter()
        recycler.layoutManager = layoutManager
        recycler.adapter = adapter
        val news = news
        // The photo list may be null at either level. Entries without a photo are dropped, and a
        // missing list gives an empty grid.
        val images = news.data?.photos?.run {
            mapNotNull { it.photo }
        } ?: emptyList()
        adapter.selectedItem = ItemActionHandler(this@PhotoGalleryFragment, 8)
        adapter.setItems(images)
        // The items come straight from the arguments with no fetch, so the loader is hidden right
        // after they are set.
        hideLoading()
    }
}
