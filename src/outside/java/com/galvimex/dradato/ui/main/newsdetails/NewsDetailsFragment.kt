/*
 * Shows one news article. The fragment reads a news identifier and a stadium flag from its
 * arguments and passes them, together with itself as the view, to a presenter it builds in
 * onCreate. It then renders what the presenter sends back through the NewsDetailsView callbacks.
 * showNews turns a NewsItem into a header followed by a flat list of content items, which the
 * binding's news details view loads. The binding exists only from onViewCreated until
 * onDestroyView.
 */
package com.galvimex.dradato.ui.main.newsdetails

import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import articles.ContentItem
import articles.DailyFeedItem
import articles.EmbedItem
import articles.HeaderItem
import articles.ImageItem
import articles.NewsDetailsPresenter
import articles.NewsDetailsPresenterImpl
import articles.NewsDetailsView
import articles.ReadMoreItem
import articles.TextItem
import articles.VideoItem
import com.google.android.material.snackbar.Snackbar
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.base.BaseFragment
import content.NewsElements
import databinding.FragmentNewsDetailsBinding
import helpers.ClickHandler
import helpers.SpannableUtils
import helpers.XitiTracker
import java.time.format.DateTimeFormatter
import model.NewsItem
import org.koin.core.component.inject
import sharing.ShareHelper

class NewsDetailsFragment : BaseFragment(), NewsDetailsView {

    private val repository: XitiTracker by inject()
    private val shareHelper: ShareHelper by inject()
    override var presenter: NewsDetailsPresenter? = null
    private var _binding: FragmentNewsDetailsBinding? = null
    /**
     * Throws if accessed before onViewCreated or after onDestroyView, because the backing field is
     * null then.
     */
    private val binding
        get() = _binding!!

    private val news: String?
        get() = arguments?.getString(EXTRA_NEWS)
    /**
     * Falls back to false when the fragment has no arguments or the flag was never stored.
     */
    private val isInStadia
        get() = arguments?.getBoolean(EXTRA_IS_IN_STADIA) ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NewsDetailsPresenterImpl(this, news.orEmpty(), isInStadia)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentNewsDetailsBinding.bind(view)

        binding.newsDetailsView.setShareClickListener { socialType ->
            presenter?.onShareClick(socialType)
        }

        // The observer is tied to the view's lifecycle, so resume and pause reach the news details
        // view only while this view exists. Only resume and pause do any work.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
            }

            override fun onStart(owner: LifecycleOwner) {
            }

            override fun onResume(owner: LifecycleOwner) {
                // Tracks again on every resume, for example when returning from another screen,
                // not only on the first display.
                trackCurrentNews()
                binding.newsDetailsView.onResume()
            }

            override fun onPause(owner: LifecycleOwner) {
                binding.newsDetailsView.onPause()
            }

            override fun onStop(owner: LifecycleOwner) {
            }

            override fun onDestroy(owner: LifecycleOwner) {
            }
        })
        // Called only after the share listener and lifecycle observer are in place, so anything
        // the presenter triggers finds them set.
        presenter?.onViewCreated()
    }

    override fun getLayoutId() = R.layout.fragment_news_details

    override fun onDestroyView() {
        // The binding is cleared before the presenter hears about the view's destruction.
        _binding = null
        presenter?.onDestroyView()
        super.onDestroyView()
    }

    override fun showLoading() {
        super<BaseFragment>.showLoading()
    }

    override fun hideLoading() {
        super<BaseFragment>.hideLoading()
    }

    override fun showContent() {
        super<BaseFragment>.showContent()
    }

    override fun share(socialType: ClickHandler.SocialType, url: String) {
        context?.let {
            ClickHandler.share(it, socialType, url)
        }
    }

    override fun showNews(news: NewsItem) {
        trackCurrentNews()
        // For live news the header is just the subtitle. Otherwise the category name and subtitle
        // are joined with " - ", for example "Tennis - Final". listOfNotNull drops a null
        // subtitle, leaving only the category name.
        val headerText = if (news.isLive) news.subtitle.orEmpty()
        else listOfNotNull(shareHelper.getCategoryName(requireContext(), news.category.orEmpty()), news.subtitle).joinToString(" - ")
        val header = HeaderItem(
            id = news.image?.id.orEmpty(),
            imageW5v = news.image,
            title = news.title,
            authors = news.authors,
            publicationStartAt = news.publicationStartAt,
            isLive = news.isLive,
            text = headerText
        )
        // Typed as Any so the header can sit first in the same list as the content items.
        val items = mutableListOf<Any>()
        items += header
        items += buildContentItems(news.body?.contents.orEmpty())
        binding.newsDetailsView.loadContent(items, isInStadia)
    }

    private fun buildContentItems(newsContents: List<NewsElements.NewsContent>): List<ContentItem> {
        // post processing of items
        val items = mutableListOf<ContentItem>()
        for (newsContent in newsContents) {
            // Elements without data produce no item at all.
            val data = newsContent.data ?: continue
            // Branches are tried in order and only the first match adds an item. An element with
            // both paragraphs and an image yields only the paragraph items.
            when {
                newsContent.type == "daily_feed_event" -> items += DailyFeedItem(
                    isActive = newsContent.data?.isActive == true,
                    id = newsContent.data?.id.orEmpty(),
                    score = newsContent.data?.score,
                    video = newsContent.data?.dailyFeedVideo,
                    image = newsContent.data?.dailyFeedImage?.let { image ->
                        if (image.url != null) {
                            newsContent.data?.dailyFeedImage
                        } else null
                    },
                    spannableText = newsContent.data?.dailyFeedText?.let { SpannableUtils.fromParagraphs(it) },
                    betType = newsContent.data?.betType
                )
                newsContent.type == "read_more" -> {
                    val link = data.link
                    // A read-more item needs both a link and its URL. When the link has no label,
                    // the URL is shown as the content.
                    if (link != null) {
                        val url = link.url
                        if (url != null) {
                            items += ReadMoreItem(
                                title = data.title.orEmpty(),
                                content = data.link?.label ?: url,
                                url = url
                            )
                        }
                    }
                }
                !data.paragraphs.isNullOrEmpty() -> {
                    data.paragraphs?.forEach { paragraph ->
                        if ("embed" == paragraph.type) {
                            buildEmbedItem(paragraph.embed)?.let { items += it }
                        } else if (context != null) {
                            items += TextItem(
                                text = paragraph.toSpannable(),
                                type = paragraph.type.orEmpty()
                            )
                        }
                    }
                }
                data.image != null -> items += ImageItem(data.image!!, data.imageCaption?.let { SpannableUtils.fromParagraphs(it) })
                data.video != null -> items += VideoItem(data.video)
                // Raw HTML is embedded with width and height of 0, since this data carries no
                // size.
                !data.html.isNullOrEmpty() -> items += EmbedItem(data.html, 0, 0)
            }
        }
        return items
    }

    /**
     * Returns null for a missing embed, and the caller then adds nothing. Missing HTML becomes an
     * empty string.
     */
    private fun buildEmbedItem(embed: NewsElements.NewsContent.Embed?) = embed?.let {
        EmbedItem(it.html.orEmpty(), it.width, it.height, it.provider, it.thumbnailUrl, it.url)
    }

    private fun trackCurrentNews() {
        // Tracks only when the presenter has a current news item and the fragment is resumed. A
        // showNews call that arrives while not resumed is left to the next onResume.
        presenter?.currentNews?.let {
            if (isResumed) {
                repository.trackNews(it, isInStadia)
            }
        }
    }

    override fun showError() {
        // The error message is shown only while a view exists.
        view?.let {
            Snackbar.make(it, R.string.common_content_friendly_error, Snackbar.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val EXTRA_NEWS = "extra_news"
        private const val EXTRA_IS_IN_STADIA = "extra_is_in_stadia"

        private val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")

        /**
         * Stores the identifier and the stadium flag in the arguments Bundle, which the news and
         * isInStadia getters read back.
         */
        fun newInstance(news: String?, isInStadia: Boolean) = NewsDetailsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_NEWS, news)
                putBoolean(EXTRA_IS_IN_STADIA, isInStadia)
            }
        }
    }
}
