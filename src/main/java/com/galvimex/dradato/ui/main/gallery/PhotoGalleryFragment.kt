/*
 * Shows the photos of one News item, passed as a serializable argument, in a two-column grid under
 * a title and publication date. setupRecyclerView builds the grid and fills the adapter directly
 * from the argument. A tap rebuilds the photos as Photo objects and opens PhotoDetailsActivity at
 * the tapped position with a fade. onViewCreated fills the toolbar, title and subtitle from the
 * same argument.
 */
package com.galvimex.dradato.ui.main.gallery

import android.app.ActivityOptions
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.photos.Photo
import com.galvimex.dradato.R
import com.galvimex.dradato.models.prismic.news.News
import com.galvimex.dradato.ui.base.BaseRecyclerFragment
import com.galvimex.dradato.ui.views.decoration.MediaDecoration
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import com.galvimex.dradato.utils.DateUtils
import java.util.Locale

class PhotoGalleryFragment: BaseRecyclerFragment() {
    companion object {
        const val KEY_NEWS = "key_news"
        const val SPAN_COUNT = 2

        /**
         * A null news is stored as is; the grid then gets an empty list.
         */
        fun getInstance(news: News?): PhotoGalleryFragment {
            return PhotoGalleryFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable(KEY_NEWS, news)
                arguments = bundle
            }
        }
    }

    private val adapter = ImageAdapter()


    /**
     * Reads the argument again on each call instead of caching it; returns null when there are no
     * arguments or no news.
     */
    private fun getNews(): News ?{
        return (arguments?.getSerializable(KEY_NEWS) as News?)
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        recyclerView.addItemDecoration(MediaDecoration(resources.getDimensionPixelSize(R.dimen.m5), false, 0))

        val layoutManager = GridLayoutManager(context, SPAN_COUNT)
        // Every third item takes the full row
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With two spans, positions 0, 3 and 6 take a row alone and the others pair up, so
                // positions 0 to 5 form the rows [0], [1,2], [3], [4,5].
                return if (position % 3 == 0) {
                    2
                } else {
                    1
                }
            }
        }

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Entries without a photo are dropped, so grid positions count only entries that have a
        // photo.
        val items = getNews()?.data?.photos?.mapNotNull { it.photo } ?: emptyList()

        adapter.setItemClickListener { context, _, position ->
            val photos = getNews()?.data?.photos?.filter { it.photo != null }?.map {
                Photo(
                    it.photo?.url,
                    it.photo?.dimensions?.width,
                    it.photo?.dimensions?.height,
                    it.getSummary()
                )
            } ?: emptyList()
            val intent = PhotoDetailsActivity.getLaunchIntent(
                context,
                position,
                ArrayList(photos)
            )
            // API 21 and newer use the platform options directly; older versions use the compat
            // helpers with the same fade in and fade out.
            if (Build.VERSION.SDK_INT >= 21) {
                val options = ActivityOptions.makeCustomAnimation(
                    context, android.R.anim.fade_in, android.R.anim.fade_out
                )
                context.startActivity(intent, options.toBundle())
            } else {
                val options = ActivityOptionsCompat.makeCustomAnimation(
                    context, android.R.anim.fade_in, android.R.anim.fade_out
                )
                ActivityCompat.startActivity(context, intent, options.toBundle())
            }
        }
        adapter.setItems(items)
        showContent()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_photo_gallery
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RgToolbar>(R.id.toolbar).showBackButton {
            activity?.onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.title).text = getNews()?.title
        requireView().findViewById<TextView>(R.id.subTitle).text =
            DateUtils.parseDate(getNews()?.firstPublicationDate, "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                DateUtils.getDateFormatByLocale(), Locale.getDefault())

        view.findViewById<RgToolbar>(com.galvimex.androlandgarros.R.id.toolbar)?.setRadioButtonVisible(true)
    }

}
