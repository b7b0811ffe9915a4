package app.newsdetails

import android.os.Bundle
import androidx.lifecycle.Observer
import app.ui.binding.NewsDetailsBinding
import com.galvimex.dradato.ui.main.newsdetails.NewsDetailsActivity

/**
 * Builds the article pager from the stored news uids once they are loaded; a restored activity
 * keeps the page its pager restored. A news that is not stored (a link on a fresh install) is
 * shown on its own page, which loads it. Room tells each write of the news table (a list page stored while
 * the screen is open): the pager is built again only when the uids it shows change.
 */
class NewsLoadObserver(
    private val binding: NewsDetailsBinding,
    private val activity: NewsDetailsActivity,
    private val savedInstanceState: Bundle?
) : Observer<List<String>?> {
    private var shown: List<String>? = null

    override fun onChanged(value: List<String>?) {
        val uid = activity.intent.getStringExtra("extra_news_uid")
        val uids = if (uid == null || value.orEmpty().contains(uid)) value.orEmpty() else listOf(uid)
        if (uids == shown) return
        shown = uids
        activity.setupPager(binding, uids, savedInstanceState != null)
    }
}
