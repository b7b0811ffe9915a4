package app.newsdetails

import analytics.AnalyticsTracker
import analytics.ShareTarget
import analytics.UiUtils
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import api.model.Article
import app.announce.ContentRepository
import app.dispatch.TypedHolder
import app.home.LifecycleHandler
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.NewsDetailsWebView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import org.koin.android.ext.android.inject

/**
 * One page of the article pager: loads its article by uid from the content search and shows its
 * header and body in the article web view. An article that fails to load is told by the pager.
 */
class NewsDetailsFragment : Fragment(R.layout.fragment_news_details) {

    private val repository: ContentRepository by inject()
    private val tracker: AnalyticsTracker by inject()
    private val newsViewModel: NewsViewModel by activityViewModels()
    private var subscription: Disposable? = null
    private var article: Article? = null

    private val uid: String get() = requireArguments().getString(EXTRA_NEWS_UID).orEmpty()
    private val isStadia: Boolean get() = requireArguments().getBoolean(EXTRA_IS_STADIA)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = view.findViewById<NewsDetailsWebView>(R.id.newsDetailsView)
        webView.shareClickListener = { target -> share(target) }
        // Kind 1 tracks the article and resumes the web view on each resume, and pauses it.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleHandler(1, this, TypedHolder(view, 0, null, webView)))
        // The search for the article's uid finds the article itself; none found fails the load.
        subscription = repository.getRelatedArticles(ContentRepository.NEWS_SECTION_NAME, uid).map { it.first() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                article = it
                webView.renderContent(ArrayList(contentBlocks(it)), isStadia)
                trackArticleView()
            }, { newsViewModel.liveData.value = true })
    }

    override fun onDestroyView() {
        subscription?.dispose()
        super.onDestroyView()
    }

    /** Tracks the loaded article while its page is the one shown; an article not loaded yet is tracked once it is. */
    fun trackArticleView() {
        val shown = article ?: return
        if (isResumed) {
            tracker.trackPage(shown.uid, 2, if (isStadia) "InStadia" else "News", "Article")
        }
    }

    private fun share(target: String?) {
        val link = getString(R.string.share_link_base_url) + uid
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        val app = when (target) {
            ShareTarget.FACEBOOK -> "com.facebook.katana"
            ShareTarget.TWITTER -> "com.twitter.android"
            else -> null
        }
        // A social app that is not installed falls back to the system's share sheet.
        val direct = app?.let { Intent(send).setPackage(it) }
        if (direct != null && direct.resolveActivity(requireContext().packageManager) != null) {
            startActivity(direct)
        } else {
            startActivity(Intent.createChooser(send, null))
        }
    }

    /** The article's header, then one block per body slice by what the slice holds. */
    private fun contentBlocks(article: Article): List<ContentBlock> {
        val data = article.data
        // The header photo opens full screen through its id, which the header carries.
        val headerImage = data?.image?.netcoPortrait ?: data?.image?.preview
        val date = article.firstPublicationDate?.let {
            runCatching { OffsetDateTime.parse(it, API_DATE).format(SHOWN_DATE) }.getOrNull()
        }
        val blocks = mutableListOf<ContentBlock>(
            ArticleItem2(
                headerImage?.id ?: article.uid,
                article.bodyText.orEmpty(),
                headerImage,
                data?.mainImageLegend,
                listOfNotNull(date, article.getAuthors()).joinToString(" | "),
                article.summary,
                article.isLive
            )
        )
        data?.body.orEmpty().mapNotNull { it.primary }.forEach { slice ->
            blocks += when {
                slice.hour != null || slice.eventText != null -> ArticleItem(
                    slice.importantEvent == true,
                    slice.hour.orEmpty(),
                    slice.eventText,
                    slice.eventImage,
                    slice.eventImageLegend,
                    slice.eventVideo,
                    slice.eventEmbedHtml
                )
                slice.quotedText != null -> QuoteBlock(UiUtils.joinWithNewlines(slice.quotedText))
                slice.text != null -> TextBlock(UiUtils.joinWithNewlines(slice.text))
                slice.image != null -> ImageItem(slice.image, slice.imageLegend)
                slice.video != null -> VideoItem(slice.video)
                slice.htmlRaw != null -> HtmlBlock(slice.htmlRaw)
                slice.link != null -> ReadMoreItem(
                    slice.label,
                    slice.link.url,
                    slice.link.fullUrl,
                    false,
                    slice.link.linkData?.image?.url,
                    slice.link.linkData?.articleTag
                )
                slice.externalLink != null -> ReadMoreItem(slice.label, slice.externalLinkTitle, slice.externalLink, true)
                else -> return@forEach
            }
        }
        return blocks
    }

    companion object {
        private const val EXTRA_NEWS_UID = "extra_news_uid"
        private const val EXTRA_IS_STADIA = "extra_is_stadia_news"
        private val API_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
        private val SHOWN_DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")

        fun newInstance(uid: String, isStadia: Boolean) = NewsDetailsFragment().apply {
            arguments = Bundle().apply {
                putString(EXTRA_NEWS_UID, uid)
                putBoolean(EXTRA_IS_STADIA, isStadia)
            }
        }
    }
}
