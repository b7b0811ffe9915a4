/*
 * Shows news articles about the current player in a two-column grid, below the short player
 * header. onViewCreated sets up the recycler and takes the player from the hosting
 * PlayerDetailsActivity. It then binds the header, installs click handling and starts loading.
 * loadData queries the content API with the upper-cased short name and keeps only "article" items.
 * On the main thread it replaces the adapter contents and newsList and toggles the no-data text.
 * Tapping an item opens NewsDetailsActivity with that item's uid plus the uids of all loaded
 * items.
 */
package com.galvimex.dradato.ui.main.playerdatails

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.databinding.ItemHeaderMediaBinding
import app.ui.binding.MediaItemBinding as ItemMediaBinding
import com.galvimex.dradato.ui.main.news.media.HeaderItem
import com.galvimex.dradato.ui.main.news.media.MediaAdapter
import com.galvimex.dradato.ui.main.news.media.MediaItem
import com.galvimex.dradato.ui.main.newsdetails.NewsDetailsActivity
import com.galvimex.dradato.ui.views.decoration.MediaDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver

class PlayerActualFragment : BasePlayerDetailsFragment() {
    companion object {
        const val NO_DATA = " - "
        fun newInstance(): PlayerActualFragment {
            return PlayerActualFragment()
        }
    }

    /**
     * Created once per fragment instance, so its items outlast a recreated view. Both result
     * callbacks check its itemCount to decide whether to show the no-data text.
     */
    private val adapter = MediaAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_player_actuals

    /**
     * Mirrors what onSuccess put into the adapter. It is used only to build the uid list handed to
     * the details screen, in display order.
     */
    private var newsList = listOf<MediaItem>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initRecycler()

        // Null when the fragment is not hosted by PlayerDetailsActivity. The header then stays
        // unbound and the search name becomes "".
        player = (activity as? PlayerDetailsActivity)?.player
        bindPlayerDetailsShort(player)

        adapter.setItemClickListener { context, holder, position ->
            val item = adapter.getItem(position)
            if (activity != null) {
                // Rebuilt on every click from newsList, so it always matches the latest successful
                // load.
                val uidList = mutableListOf<String>()
                newsList.forEach {
                    uidList.add(it.news.uid)
                }
                when {
                    // Both branches open the same screen. Pairing the binding type with the item
                    // type means any other row kind is ignored.
                    holder.bindings is ItemMediaBinding && item is MediaItem ->
                        startActivity(
                            NewsDetailsActivity.getLaunchIntent(
                                context,
                                item.news.uid,
                                uidList
                            )
                        )
                    holder.bindings is ItemHeaderMediaBinding && item is HeaderItem ->
                        startActivity(
                            NewsDetailsActivity.getLaunchIntent(
                                context,
                                item.news.uid,
                                uidList
                            )
                        )
                }
            }
        }

        loadData()
    }

    private fun initRecycler() {
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        recycler.adapter = adapter
        recycler.addItemDecoration(
            MediaDecoration(
                resources.getDimensionPixelOffset(R.dimen.m5),
                false
            )
        )
        recycler.layoutManager = getLayoutManager()
    }

    fun getLayoutManager(): RecyclerView.LayoutManager {
        val gridLayoutManager = GridLayoutManager(context, 2)

        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Equal to position % 3 for non-negative positions. Positions 0, 3, 6 span both
                // columns, while 1–2 and 4–5 share a row: one wide item, then a pair.
                val index = (position + 3) % 3
                return if (index == 0) 2 else 1
            }
        }
        return gridLayoutManager
    }

    override fun loadData() {
        showRefreshLoader()

        // A null player or a null shortName queries with "".
        val playerName = player?.shortName?.toUpperCase() ?: ""

        // The previous request is dropped before it is replaced, so only the latest response
        // updates the list.
        disposable?.dispose()
        disposable = RgApi.getAtosPrismicContentApiManager().getNewsByPlayerName(playerName, "article")
            .map {
                val list = mutableListOf<MediaItem>()
                // A null or empty response becomes an empty list rather than an error.
                if (!it.isNullOrEmpty()) {
                    it.forEach { news ->
                        if (news.type == "article") list.add(
                            MediaItem(news)
                        )
                    }
                }
                list
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<MediaItem>>() {
                override fun onSuccess(list: List<MediaItem>) {
                    // The no-data text appears whenever the result is empty. Otherwise the result
                    // replaces the adapter contents and the uid list.
                    if (list.isEmpty() && adapter.itemCount == 0) {
                        requireView().findViewById<TextView>(R.id.noData).visibility = View.VISIBLE
                    } else {
                        newsList = list
                        adapter.setItems(list)
                        requireView().findViewById<TextView>(R.id.noData).visibility =
                            if (list.isEmpty()) View.VISIBLE else View.GONE
                    }

                    hideRefreshLayout()
                }

                override fun onError(e: Throwable) {
                    // A failed refresh keeps the items already shown. The no-data text appears
                    // only when nothing is on screen, and the error itself is dropped.
                    if (adapter.itemCount == 0) {
                        requireView().findViewById<TextView>(R.id.noData).visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.noData).visibility = View.GONE
                    }
                    hideRefreshLayout()
                }
            })
    }
}
