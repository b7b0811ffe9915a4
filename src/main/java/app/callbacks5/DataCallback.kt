/*
 * Applies the result of a news load: kind picks the branch and flag marks a first page. Kind 0
 * writes a page of articles into the news fragment's adapter. Kind 1 handles a failed load. Any
 * other kind maps the articles to news rows when the header state is NEWS, and stores them in
 * blocking database transactions. With flag 1 the list is emptied, or a NewsStadiaQuery runs,
 * before the new articles go in.
 */
package app.callbacks5

import api.model.Article
import app.db.ticket.NewsStadiaQuery
import app.db.ticket.RepositoryHolder
import app.header.HeaderState
import app.home2.SwitchLambda
import com.bumptech.glide.AppHelpers
import androidx.room.util.performBlocking
import com.galvimex.dradato.models.prismic.news.News
import news.NewsRefresher

class DataCallback(
    private val flag: Int,
    private val kind: Int,
    private val target: Any?,
) : Function1<Any?, Any> {

    /**
     * Returns Unit in every branch; p1 must have the type its branch casts it to, or the cast
     * throws.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> { // NewsRefresher
                val newsRefresher = target as NewsRefresher
                val results = p1 as List<Article>
                val fragment = newsRefresher.fragment
                val adapter = fragment.adapter

                // A flag of 1 starts from an empty list, so a full data change is notified. Any
                // other flag appends after the loading rows are taken out.
                if (flag == 1) {
                    adapter.items.clear()
                    adapter.notifyDataSetChanged()
                } else { // flag != 1
                    newsRefresher.removeLoadingItems()
                }

                // Read after clearing or removal, so the reported range starts where the new page
                // lands: with 20 rows left and 10 results, rows 20 to 29 are reported inserted.
                val positionStart = adapter.items.size
                adapter.items.addAll(results)
                adapter.notifyItemRangeInserted(positionStart, results.size)
                fragment.showContent()
            }
            1 -> { // NewsRefresher error
                val newsRefresher = target as NewsRefresher
                val error = p1 as Throwable
                error.printStackTrace()
                newsRefresher.fragment.showPlaceholder()
                // Passes the same flag, so the loading state of that page is the one turned off.
                newsRefresher.setLoadingState(flag, false)
            }
            else -> {
                val headerState = target as HeaderState
                val data = p1 as List<Article>?

                if (headerState == HeaderState.NEWS) {
                    if (flag == 1) {
                        // Runs as a blocking write transaction (not read-only, in a transaction),
                        // before the new rows are stored below.
                        performBlocking(
                            (AppHelpers.d.newsDao() as RepositoryHolder).database,
                            false,
                            true,
                            NewsStadiaQuery(false, 1),
                        )
                    }
                    // A null article list throws at the mapping below.
                    val dao = AppHelpers.d.newsDao()
                    // Stored as rows of the news table, whose uids the article pager reads.
                    val news = data!!.map { News().apply { id = it.id; uid = it.uid; type = it.type; firstPublicationDate = it.firstPublicationDate; lastPublicationDate = it.lastPublicationDate; slugs = it.slugs } }.toTypedArray()
                    val repository = dao as RepositoryHolder
                    performBlocking(
                        repository.database,
                        false,
                        true,
                        SwitchLambda(7, repository, news),
                    )
                }
            }
        }
        return Unit
    }
}
