package app.newsdetails

import android.os.Bundle
import androidx.lifecycle.Observer
import app.ui.binding.NewsDetailsBinding
import com.galvimex.dradato.ui.main.newsdetails.NewsDetailsActivity

/**
 * Builds the article pager from the stored news uids once they are loaded; a restored activity
 * keeps the page its pager restored. A news that is not stored (a link on a fresh install) is
 * shown on its own page, which loads it.
 */
class NewsLoadObserver(
    private val binding: NewsDetailsBinding,
    private val activity: NewsDetailsActivity,
    private val savedInstanceState: Bundle?
) : Observer<List<String>?> {
    override fun onChanged(value: List<String>?) {
        val uid = activity.intent.getStringExtra("extra_news_uid")
        val uids = if (uid == null || value.orEmpty().contains(uid)) value.orEmpty() else listOf(uid)
        activity.setupPager(binding, uids, savedInstanceState != null)
    }
}
