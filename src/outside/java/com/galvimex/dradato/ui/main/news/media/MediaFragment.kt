/*
 * Shows a paged list of articles, videos or photo galleries, chosen by a string argument, above a
 * header image that shrinks, parallaxes and animates its text as the list scrolls. A
 * MediaPresenter is created in onCreate and used through the presenter field: it is subscribed
 * once the view stub is inflated and unsubscribed in onDestroyView. It pushes pages through
 * fillData, clearData, addItem and removeItem into the MediaAdapter. Scroll callbacks derive a
 * collapse offset from the first child's top to drive the header, and pull overscroll enlarges the
 * image beyond its default scale. Taps open a details, video or gallery screen, depending on the
 * media type.
 */
package com.galvimex.dradato.ui.main.news.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.LayoutRes
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvimex.dradato.R
import com.galvimex.dradato.models.prismic.news.News
import com.galvimex.dradato.models.viewmodel.BottomMenuClickViewModel
import com.galvimex.dradato.ui.base.pagination.BasePaginationPresenter
import com.galvimex.dradato.ui.base.pagination.BasePaginationView
import com.galvimex.dradato.ui.main.gallery.PhotoGalleryActivity
import com.galvimex.dradato.ui.main.news.BaseNewsFragment
import com.galvimex.dradato.ui.main.newsdetails.NewsDetailsActivity
import com.galvimex.dradato.ui.video.VideoActivity
import com.galvimex.dradato.ui.views.ParallaxContainer
import com.galvimex.dradato.ui.views.decoration.MediaDecoration
import com.galvimex.dradato.ui.views.media.HeaderMediaView
import com.galvimex.dradato.ui.views.news.VideoFilterView
import com.galvimex.dradato.ui.views.swiperefresh.OverScrollSwipeRefreshLayout
import com.galvimex.dradato.utils.AppRatingUtils
import com.galvimex.dradato.utils.ImageUtils
import com.galvimex.dradato.utils.ViewUtils
import com.galvimex.dradato.utils.XitiTracker

import kotlin.collections.firstOrNull
import kotlin.math.abs
import kotlin.math.max
import me.everything.android.ui.overscroll.IOverScrollUpdateListener

class MediaFragment : BaseNewsFragment(), BasePaginationView<MediaAdapterItem> {

    companion object {

        private const val MEDIA_TYPE = "MEDIA_TYPE"
        /**
         * Matched in onActivityResult so that returning from the video screen can trigger the
         * rating prompt.
         */
        private const val VIDEO_REQUEST_CODE = 101

        /**
         * The type is kept in the arguments bundle so it survives fragment recreation, and
         * mediaType reads it back lazily.
         */
        fun newInstance(type: String) = MediaFragment().apply {
            arguments = Bundle().apply {
                putString(MEDIA_TYPE, type)
            }
        }
    }

    /**
     * Mirrors setUserVisibleHint so a tap on the news bottom menu sends a page hit only from the
     * page currently shown.
     */
    private var isVisibleToUser: Boolean = false
    private var presenter: BasePaginationPresenter<MediaAdapterItem>? = null
    override fun getContainerLayoutId(): Int = containerLayoutId
    override fun setContainerLayoutId(containerLayoutId: Int) {
        this.containerLayoutId = containerLayoutId
    }

    override fun getNoContentText(): Int = noContentText
    override fun setNoContentText(noContentText: Int) {
        this.noContentText = noContentText
    }

    override fun getPresenter() = presenter
    override fun setPresenter(presenter: BasePaginationPresenter<MediaAdapterItem>?) {
        this.presenter = presenter
    }

    @LayoutRes
    override fun getLayoutId() = R.layout.base_fragment_media
    /**
     * Default container layout includes the filter view; noContentText is reassigned in
     * showContent depending on the media type.
     */
    private var containerLayoutId = R.layout.fragment_pager_news_content_with_filter
    private var noContentText = R.string.common_content_no_data_home

    private var adapter: MediaAdapter = MediaAdapter()
    /**
     * Falls back to an empty string when no arguments are set; then no tap branch matches and the
     * grid layout is used.
     */
    private val mediaType by lazy { arguments?.getString(MEDIA_TYPE) ?: "" }
    /**
     * Read as a raw float from a dimension resource, resolving references; lazy so resources are
     * touched only after the fragment is attached.
     */
    private val headerDefaultScale by lazy {
        TypedValue().also { resources.getValue(R.dimen.media_header_scale, it, true) }.float
    }

    /**
     * Each getter looks the view up on every access and throws when the view is null, so these are
     * usable only while the fragment has a view.
     */
    private val filters: VideoFilterView
        get() = view!!.findViewById(R.id.filters)
    private val image: ImageView
        get() = view!!.findViewById(R.id.image)
    private val imageContainer: FrameLayout
        get() = view!!.findViewById(R.id.imageContainer)
    private val parallaxContainer: ParallaxContainer
        get() = view!!.findViewById(R.id.parallaxContainer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is not stored here; the presenter field stays null unless it is set through
        // setPresenter.
        MediaPresenter(this, mediaType)
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        // Ad slots are enabled only for the article list.
        if (mediaType == "article") {
            adapter.enableAd()
        }
        recyclerView.adapter = adapter
        adapter.setMoreNewsClickListener { onMoreNewsClick() }
        // Hooks the overscroll listener to this recycler; it needs refreshLayout to be an
        // OverScrollSwipeRefreshLayout or the cast throws.
        overScroll()
        recyclerView.addItemDecoration(
                MediaDecoration(
                        resources.getDimensionPixelOffset(com.galvimex.dradato.R.dimen.m5),
                        true
                )
        )

        // A LoadingItem tap retries the failed page; MediaItem and HeaderItem taps are handled
        // identically by media type.
        adapter.setItemClickListener { context, _, position ->
            val item: MediaAdapterItem = adapter.getItem(position)
            when (item) {
                is LoadingItem -> presenter?.onRetryClick()
                is MediaItem -> {
                    if (mediaType == "article") {
                        startNewsDetailsActivity(context, item.news)
                    } else if (mediaType == "video") {
                        startVideoActivity(context, item.news)
                    } else if (mediaType == "photo-gallery") {
                        // The gallery needs an Activity for the scene transition, so the tap is
                        // ignored when the fragment is detached.
                        activity?.let { startPhotosActivity(it, item.news) }
                    }
                }
                is HeaderItem -> {
                    if (mediaType == "article") {
                        startNewsDetailsActivity(context, item.news)
                    } else if (mediaType == "video") {
                        startVideoActivity(context, item.news)
                    } else if (mediaType == "photo-gallery") {
                        activity?.let { startPhotosActivity(it, item.news) }
                    }
                }
            }
        }
    }

    /**
     * Scrolls so the header ends half collapsed. Example: range 400, top -100 gives offset -0.25,
     * so the scroll is (1-0.25-0.5)*400 = 100 px and top becomes -200, offset -0.5. At half
     * collapse or beyond, nothing scrolls, but the click is still tracked.
     */
    private fun onMoreNewsClick() {
        val child = recyclerView.getChildAt(0)
        val offset = calculateCollapseOffset(child)
        val viewCollapseRange = getViewCollapseRange(child)

        if (abs(offset) < 0.5f) {
            recyclerView.smoothScrollBy(0, ((1 - abs(offset) - 0.5f) * viewCollapseRange).toInt())
        }
        XitiTracker.hitClick(
                XitiTracker.PAGE_MORE,
                XitiTracker.OUTSTADIA_LEVEL2,
                XitiTracker.CHAPTER_NEWS,
                if (mediaType == "video") XitiTracker.CHAPTER_VIDEOS else XitiTracker.CHAPTER_ARTICLES
        )
    }
    private fun startPhotosActivity(activity: Activity, news: News) {
        startActivity(
                PhotoGalleryActivity.getLaunchIntent(activity, news),
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity).toBundle()
        )
    }

    private fun startVideoActivity(context: Context, news: News) {
        // Started for a result so onActivityResult sees VIDEO_REQUEST_CODE when the user comes
        // back.
        startActivityForResult(
                VideoActivity.getLaunchIntent(
                        context,
                        VideoActivity.VideoData(
                                news.videoId,
                                news.videoType,
                                news.title,
                                true,
                                news.data?.poi?.id
                        )
                ),
                VIDEO_REQUEST_CODE
        )
    }

    private fun startNewsDetailsActivity(
            context: Context,
            news: News
    ) {
        startActivity(NewsDetailsActivity.getLaunchIntent(context, news))
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return when {
            // Videos use a single column; every other type, including an unknown one, uses a
            // two-span grid.
            mediaType == "video" -> LinearLayoutManager(context)
            else -> GridLayoutManager(context, 2).apply {
                // Full width for item types 2 and 3, short lists, the first item and every third item
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Reads the adapter's live list through getItems. Example with five ordinary
                    // items: positions 0 and 1 take 2 spans, 2 and 3 take 1 each, and 4 takes 2,
                    // giving full, full, half-half, full.
                    override fun getSpanSize(position: Int): Int {
                        return when {
                            items[position].type == 2 -> 2
                            items[position].type == 3 -> 2
                            items.size <= 3 -> 2
                            position == 0 -> 2
                            position % 3 == 1 -> 2
                            else -> 1
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewAfterViewStubInflated(inflatedView: View, savedInstanceState: Bundle?) {
        super.onCreateViewAfterViewStubInflated(inflatedView, savedInstanceState)
        // Subscribing here, not in onCreate, lets presenter callbacks reach views that exist only
        // after the stub is inflated.
        presenter?.subscribe()

        // Throws if the fragment is not attached, since activity is force-unwrapped.
        ViewModelProviders.of(activity!!).get(BottomMenuClickViewModel::class.java)
                .menuId.observe(viewLifecycleOwner, Observer { menuId ->
                    if (menuId == R.id.id_menu_news && isVisibleToUser) sendXitiPage()
                })
        if (mediaType == "video") {
            filters.visibility = View.VISIBLE
        }
        // On a filter change, the header is reset to its expanded state before reloading. The
        // collapsed flag is cleared first so onHeaderScroll actually applies offset 0, and the
        // scale is then forced to exactly the default. The cast requires the presenter to be a
        // MediaPresenter.
        filters.setOnFilterSelectedListener {
            recyclerView.scrollToPosition(0)
            isHeaderCollapsed = false
            onHeaderScroll(0f, recyclerView.getChildAt(0))
            setDefaultScaleHeader()
            (presenter as MediaPresenter).setVideoType(it)
            presenter?.onNext(true)
            showLoader()

            XitiTracker.hitClick(
                    it.value.toLowerCase(),
                    XitiTracker.OUTSTADIA_LEVEL2,
                    XitiTracker.CHAPTER_NEWS,
                    XitiTracker.CHAPTER_VIDEOS
            )
        }
    }

    override fun sendXitiPage() {
        // An unrecognised media type sends an empty page name.
        val page = when (mediaType) {
            "article" -> XitiTracker.PAGE_OUTSTADIA_ARTICLES
            "video" -> XitiTracker.PAGE_OUTSTADIA_VIDEOS
            "photo-gallery" -> XitiTracker.PAGE_OUTSTADIA_PHOTOS
            else -> ""
        }
        XitiTracker.hitPage(
                page,
                XitiTracker.OUTSTADIA_LEVEL2,
                XitiTracker.CHAPTER_NEWS)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    override fun onDestroyView() {
        // Unsubscribes before the base class tears down the view so the presenter stops pushing
        // data into views being destroyed.
        presenter?.unsubscribe()
        super.onDestroyView()
    }

    override fun onRefresh() {
        presenter?.onNext(true)
    }

    override fun fillData(page: Int, data: List<MediaAdapterItem>) {
        // A leading HeaderItem supplies the portrait image shown behind the list; it is still
        // added to the adapter with the rest.
        if (data.firstOrNull() is HeaderItem) {
            (data.firstOrNull() as HeaderItem).let {
                ImageUtils.loadCenterCropPlaceholder(
                    image,
                    it.news.portraitImageUrl,
                    R.drawable.news_placeholder
                )
            }
        }
        adapter.addItems(data)
    }

    override fun clearData() {
        adapter.clear()
    }

    override fun removeItem(position: Int) {
        adapter.removeItem(position)
    }

    override fun addItem(item: MediaAdapterItem) {
        adapter.addItem(item)
    }

    override fun showProgressLoader() {
        showLoader()
    }

    override fun showPageNoData() {
        showNoContent()
    }

    override fun showContent() {
        // The no-data text is chosen before the base class shows content, so a later empty state
        // uses the text for this type.
        noContentText = if (mediaType == "video") R.string.article_video_content_no_data
        else R.string.common_content_no_data_home
        super.showContent()
    }

    override fun getRecycler(): RecyclerView? = recyclerView

    /**
     * Returns the adapter's own list, not a copy, so the span lookup always sees current items.
     */
    override fun getItems(): MutableList<MediaAdapterItem> {
        return adapter.adapterData
    }

    override fun onRecyclerScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The header is tracked only while position 0 is the first visible item; otherwise it is
        // treated as fully collapsed.
        if(ViewUtils.getFirstVisibleItem(recyclerView.layoutManager) == 0 && recyclerView.childCount > 0) {
            var collapsed = false
            val child: View = recyclerView.getChildAt(0)
            val offset = calculateCollapseOffset(child)
            parallaxContainer.setVerticalParallax(offset)
            // The offset is top divided by the collapse range. Example: height 600 and app bar 200
            // give range 400; top -200 gives -0.5, still tracked; top -500 gives -1.25, which
            // clamps to the collapsed state.
            if (offset >= -1) {
                onHeaderScroll(offset, child)
            } else {
                onHeaderScroll(1f, child)
                collapsed = true
            }
            // The flag is set after onHeaderScroll, so the call that reaches collapse still
            // applies offset 1 and later calls are skipped.
            isHeaderCollapsed = collapsed
        } else {
            onHeaderScroll(1f, null)
            isHeaderCollapsed = true
        }
    }

    private fun onHeaderScroll(offset: Float, headerView: View?) {
        if (!isHeaderCollapsed) {
            // The outer listener hears header offsets only from the visible page.
            if (userVisibleHint) {
                onHeaderScrollChangeListener?.onHeaderScroll(offset)
            }
            val positiveOffset = abs(offset)
            // The image shrinks from the default scale to 1 over the first half of the range.
            // Example: default 1.2 and offset 0.25 give scale 0.1 and newScale 1.1; offsets of 0.5
            // or more clamp to 1.
            val scale = (headerDefaultScale - 1) * positiveOffset / 0.5f
            val newScale = max(headerDefaultScale - scale, 1f)
            imageContainer.scaleX = newScale
            imageContainer.scaleY = newScale
            if (headerView is HeaderMediaView) {
                headerView.animateText(positiveOffset / 0.5f)
            }
        }
    }

    private fun calculateCollapseOffset(child: View): Float {
        return child.top.toFloat() / getViewCollapseRange(child)
    }

    private fun getViewCollapseRange(child: View): Int {
        // The distance the first child scrolls before it is hidden under the app bar.
        return child.measuredHeight - getAppBarHeight()
    }

    private fun setDefaultScaleHeader() {
        imageContainer.scaleX = headerDefaultScale
        imageContainer.scaleY = headerDefaultScale
    }

    /**
     * Only non-negative pulls while attached enlarge the image. Example: default 1.2, pull 100 px
     * and container height 500 give a scale of 1.4.
     */
    private fun overScroll() {
        (refreshLayout as OverScrollSwipeRefreshLayout).setRecyclerView(recyclerView, IOverScrollUpdateListener { _, _, offset ->
            if (isAdded && offset >= 0) {
                val scale = headerDefaultScale + offset / imageContainer.measuredHeight
                imageContainer.scaleX = scale
                imageContainer.scaleY = scale
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The rating prompt is considered after any return from the video screen, whatever the
        // result code.
        if (requestCode == VIDEO_REQUEST_CODE) {
            activity?.let { AppRatingUtils.showRatingIfNeeded(it)}
        }
    }
}
