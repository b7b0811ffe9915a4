/*
 * Shows in-stadia news as a two-column grid driven by a pagination presenter, with the view
 * callbacks fillData, addItem, removeItem and clearData applying changes to one MediaAdapter. A
 * tap on a loading row asks the presenter to retry, and a tap on a media row opens article
 * details, a video player or a photo gallery, chosen by the news type string. Subscribing spans
 * the view's lifetime, and start and stop span resume to pause.
 */
package com.galvimex.dradato.ui.instadia.news

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemHeaderMediaBinding
import app.ui.binding.MediaItemBinding as ItemMediaBinding
import com.galvimex.dradato.models.prismic.news.News
import com.galvimex.dradato.ui.base.BaseRecyclerFragment
import com.galvimex.dradato.ui.base.pagination.BasePaginationPresenter
import com.galvimex.dradato.ui.base.pagination.BasePaginationView
import com.galvimex.dradato.ui.main.gallery.PhotoGalleryActivity
import com.galvimex.dradato.ui.main.news.media.HeaderItem
import com.galvimex.dradato.ui.main.news.media.LoadingItem
import com.galvimex.dradato.ui.main.news.media.MediaAdapter
import com.galvimex.dradato.ui.main.news.media.MediaAdapterItem
import com.galvimex.dradato.ui.main.news.media.MediaItem
import com.galvimex.dradato.ui.main.newsdetails.NewsDetailsActivity
import com.galvimex.dradato.ui.video.VideoActivity
import com.galvimex.dradato.ui.views.decoration.MediaDecoration
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import com.galvimex.dradato.utils.XitiTracker

class InStadiaNewsFragment : BaseRecyclerFragment(), BasePaginationView<MediaAdapterItem> {

    /**
     * One adapter for the fragment's whole life; items reads its data.
     */
    private val adapter = MediaAdapter()

    override var presenter: BasePaginationPresenter<MediaAdapterItem>? = null

    override fun getLayoutId(): Int = R.layout.fragment_in_stadia_news

    /**
     * Looked up on each access, so reading it while no view exists throws.
     */
    override val recycler: RecyclerView
        get() = requireView().findViewById(R.id.recycler)

    override val items: List<MediaAdapterItem>
        get() = adapter.adapterData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The new presenter is not stored here; each use below is a null-checked call, so those
        // calls do nothing while the field is null.
        InStadiaNewsPresenter(this)
        XitiTracker.hitPage(XitiTracker.PAGE_INSTADIA_NEWS, XitiTracker.INSTADIA_LEVEL2)
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        recyclerView.adapter = adapter
        val manager = GridLayoutManager(context, 2)
        // Every third item takes the full row width
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Positions divisible by 3 take both columns: 0 fills a row, 1 and 2 share the next,
            // and 3 fills the one after.
            override fun getSpanSize(position: Int) = if (position % 3 == 0) 2 else 1
        }
        recyclerView.layoutManager = manager
        recyclerView.addItemDecoration(MediaDecoration(resources.getDimensionPixelOffset(R.dimen.m5), true))

        adapter.setItemClickListener { context, holder, position ->
            val item = adapter.getItem(position) as MediaAdapterItem
            // Stops when detached: the launches below need a host activity, and the gallery branch
            // uses activity!!.
            if (activity == null) return@setItemClickListener

            if (item is LoadingItem) {
                presenter?.onRetryClick()
            } else if (item is MediaItem) {
                // Type strings other than these three are ignored, so tapping such an item does
                // nothing.
                when (item.news.type) {
                    "article" -> {
                        // Opens only for a plain media binding, or for a header binding whose item
                        // is also a HeaderItem; any other pairing is ignored.
                        if (holder.bindings is ItemMediaBinding) {
                            startNewsDetailsActivity(context, item.news)
                        } else if (holder.bindings is ItemHeaderMediaBinding && item is HeaderItem) {
                            startNewsDetailsActivity(context, item.news)
                        }
                    }
                    "video" -> {
                        // Same binding check as for articles, but opens the video player.
                        if (holder.bindings is ItemMediaBinding) {
                            startVideoActivity(context, item.news)
                        } else if (holder.bindings is ItemHeaderMediaBinding && item is HeaderItem) {
                            startVideoActivity(context, item.news)
                        }
                    }
                    "photo-gallery" -> {
                        // Opens with a scene transition from the host activity, which the check
                        // above made sure is present.
                        val intent = PhotoGalleryActivity.getLaunchIntent(context, item.news, isFromPrismic = true)
                        startActivity(intent,
                                ActivityOptionsCompat.makeSceneTransitionAnimation(activity!!).toBundle())
                    }
                }
            }
        }
    }

    private fun startVideoActivity(context: Context, news: News) {
        // The point-of-interest id is null when data or poi is missing.
        startActivity(VideoActivity.getLaunchIntent(context, VideoActivity.VideoData(
                news.videoId,
                news.videoType,
                news.title,
                true,
                news.data?.poi?.id)))
    }

    private fun startNewsDetailsActivity(context: Context, news: News) {
        val intent = NewsDetailsActivity.getLaunchIntent(context, news, true)
        startActivity(intent)
    }

    override fun onRefresh() {
        super.onRefresh()
        // After the base refresh, calls onNext on the presenter with true.
        presenter?.onNext(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RgToolbar>(R.id.toolbar)
                .showBackButton(View.OnClickListener { activity?.onBackPressed() })
        // Paired with unsubscribe in onDestroyView, so the presenter works only while the view,
        // which recycler and the toolbar lookup need, exists.
        presenter?.subscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        // Paired with stop in onPause, inside the subscribe and unsubscribe pair.
        presenter?.start()
    }

    override fun onPause() {
        super.onPause()
        presenter?.stop()
    }

    override fun fillData(page: Int, data: List<MediaAdapterItem>) {
        // The page number is not used; every batch goes to addItems whatever page it belongs to.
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
        super.showContent()
    }

    companion object {
        fun newInstance() = InStadiaNewsFragment()
    }
}
