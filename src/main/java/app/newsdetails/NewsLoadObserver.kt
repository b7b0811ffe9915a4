package app.newsdetails

import android.os.Bundle
import androidx.lifecycle.Observer
import app.ui.binding.NewsDetailsBinding
import com.galvimex.dradato.ui.main.newsdetails.NewsDetailsActivity

/**
 * Builds the article pager from the stored news uids once they are loaded; a restored activity
 * keeps the page its pager restored.
 */
class NewsLoadObserver(
    private val binding: NewsDetailsBinding,
    private val activity: NewsDetailsActivity,
    private val savedInstanceState: Bundle?
) : Observer<List<String>?> {
    override fun onChanged(value: List<String>?) {
        activity.setupPager(binding, value.orEmpty(), savedInstanceState != null)
    }
}
