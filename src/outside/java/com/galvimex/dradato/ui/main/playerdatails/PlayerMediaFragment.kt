/*
 * Shows a two-column grid of news items of one media type for the player held by the hosting
 * PlayerDetailsActivity. newInstance stores the type in the fragment arguments. onViewCreated
 * reads the player and the type, wires up click handling, sets up the recycler and then calls
 * loadData. loadData searches news by the player's upper-cased short name and keeps only items of
 * the matching type. It shows the no-data label only when nothing is on screen. A click opens
 * either a photo gallery with a scene transition or a video player, depending on the type.
 */
package com.galvimex.dradato.ui.main.playerdatails

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dradato.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.databinding.ItemHeaderMediaBinding
import app.ui.binding.MediaItemBinding as ItemMediaBinding
import com.galvimex.dradato.models.prismic.news.News
import com.galvimex.dradato.ui.main.gallery.PhotoGalleryActivity
import com.galvimex.dradato.ui.main.news.media.HeaderItem
import com.galvimex.dradato.ui.main.news.media.MediaAdapter
import com.galvimex.dradato.ui.main.news.media.MediaItem
import com.galvimex.dradato.ui.video.VideoActivity
import com.galvimex.dradato.ui.views.decoration.MediaDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import kotlinx.android.synthetic.main.fragment_player_actuals.*

class PlayerMediaFragment : BasePlayerDetailsFragment() {

    private val adapter = MediaAdapter()

    // Holds an empty string until onViewCreated reads the argument. With an unknown type, clicks
    // do nothing and the filter in loadData drops items whose type differs.
    private var mediaType: String = ""

    override fun getLayoutId() = R.layout.fragment_player_actuals

    companion object {
        const val PARAM_MEDIA_TYPE = "param_media_type"

        fun newInstance(mediaType: String): PlayerMediaFragment {
            val args = Bundle()
            val fragment = PlayerMediaFragment()
            args.putString(PARAM_MEDIA_TYPE, mediaType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays null when the host is not a PlayerDetailsActivity, and loadData then searches with
        // an empty name.
        player = (activity as? PlayerDetailsActivity)?.player


        mediaType = arguments?.getString(PARAM_MEDIA_TYPE) ?: ""

        adapter.itemClickListener = { context, holder, position ->
            val item = adapter.getItem(position)
            activity?.let {
                // Only "photo-gallery" and "video" react to clicks. Any other type, or a click
                // while the fragment has no activity, is ignored.
                when (mediaType) {
                    "photo-gallery" ->  {
                        val mediaItem = item as MediaItem
                        startPhotoActivity(context, mediaItem)
                    }

                    "video" -> {
                        when {
                            // A video opens only when the holder's binding kind matches the item
                            // kind, so a header binding paired with a media item does nothing.
                            holder.bindings is ItemMediaBinding && item is MediaItem -> startVideoActivity(context, item.news)
                            holder.bindings is ItemHeaderMediaBinding && item is HeaderItem -> startVideoActivity(context, item.news)
                        }
                    }
                }
            }
        }

        initRecycler()
        bindPlayerDetailsShort(player)
        loadData()
    }

    private fun startVideoActivity(context: Context, news: News) {
        startActivity(
	        VideoActivity.getLaunchIntent(
                context,
                VideoActivity.VideoData(news.videoId, news.videoType,
                        news.title, false, news.data?.poi?.id)
            )
        )
    }

    private fun startPhotoActivity(context: Context, item: MediaItem) {
        startActivity(PhotoGalleryActivity.getLaunchIntent(context, item.news),
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity!!)
                        .toBundle())
    }

    private fun initRecycler() {
        recycler.adapter = adapter
        recycler.addItemDecoration(MediaDecoration(resources.getDimensionPixelOffset(R.dimen.m5), false))
        recycler.layoutManager = getLayoutManager()
    }

    override fun loadData() {
        showRefreshLoader()
        // With no player, or no short name, the search runs with an empty string.
        val s = player?.shortName?.toUpperCase() ?: ""
        disposable?.dispose()
        disposable = RgApi.atosPrismicContentApiManager.getNewsByPlayerName(s, mediaType)
            .map { list ->
                list.mapNotNull {
                    // Items of other types are dropped here, even though the request already
                    // passes mediaType.
                    if (it.type == mediaType)
                        MediaItem(it)
                    else null
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<MediaItem>>() {

                override fun onSuccess(news: List<MediaItem>) {
                    // An empty result does not clear items already in the adapter. The label
                    // appears only when the result and the adapter are both empty.
                    if (news.isEmpty() && adapter.itemCount == 0) {
                        noData.visibility = View.VISIBLE
                    } else {
                        noData.visibility = View.GONE
                        if (news.isNotEmpty()) adapter.setItems(news)
                    }
                    hideRefreshLayout()
                }

                override fun onError(error: Throwable) {
                    // On failure, items already loaded stay visible. The label shows only if the
                    // list was never filled.
                    if (adapter.itemCount == 0) {
                        noData.visibility = View.VISIBLE
                    } else
                        noData.visibility = View.GONE
                    hideRefreshLayout()
                }
            })
    }

    fun getLayoutManager(): RecyclerView.LayoutManager {
        val gridLayoutManager = GridLayoutManager(context, 2)
        // Every third item, starting with the first, spans both columns
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // For positions of zero or more this is position % 3. For example, positions 0, 3 and
            // 6 each fill a whole row, while 1 and 2 (and 4 and 5) share a row.
            override fun getSpanSize(position: Int) = if ((position + 3) % 3 == 0)
                2
            else 1
        }
        return gridLayoutManager
    }
}
