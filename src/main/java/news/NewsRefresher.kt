/*
 * Loads pages of latest articles for NewsFragment with RxJava: the request runs on the io
 * scheduler and its result or error reaches DataCallback consumers on the main thread. It keeps
 * the last requested page, the observer of the request in flight, and the paused and attached
 * flags that the fragment reads and writes. For pages after 1 a BooleanCode loading row is
 * appended to the adapter, and any earlier loading row is removed first.
 */
package news

import app.announce.ContentRepository
import app.callbacks4.SwitchDelegate
import app.callbacks5.DataCallback
import app.core.DispatchFunction
import feed.items.BooleanCode
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NewsRefresher(val fragment: NewsFragment) : KoinComponent {

    private val provider: ContentRepository by inject()

    /**
     * Stays -1 until the first loadPage.
     */
    var currentPage = -1

    var disposable: ConsumerSingleObserver<Any?>? = null

    var paused = false

    var attached = false

    fun computeNextPage(resetResult: Boolean): Int {
        val currentItems = fragment.adapter.itemsView

        // Without a reset, a BooleanCode row still in the list keeps the current page. Otherwise
        // it moves on: with currentPage 2 and no loading row, the result is 3.
        return if (!resetResult && currentItems.isNotEmpty() && currentItems.any { anItem -> anItem is BooleanCode }) {
            currentPage
        } else if (resetResult) {
            1
        } else {
            currentPage + 1
        }
    }

    fun loadPage(page: Int) {
        // Does nothing for page 1.
        setLoadingState(page, true)
        currentPage = page

        // Annulation du traitement précédent
        disposable?.let { DisposableHelper.dispose(it) }

        // Appel asynchrone pour récupérer les données
        // Failures give an empty page; the articles are shown as news items.
        val newsFeedObservable = (provider.getLatestArticles(page.toString(), PAGE_SIZE.toString()) as Single<Any?>)
            .onErrorReturn { DispatchFunction(12)(it) }
            .map { DispatchFunction(13)(it) }

        val single = newsFeedObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = ConsumerSingleObserver<Any?>(
            SwitchDelegate(DataCallback(page, 0, this), 25),
            SwitchDelegate(DataCallback(page, 1, this), 26)
        )
        single.subscribe(observer)
        // Kept so the next loadPage and the fragment's onPause and onDestroyView can dispose it.
        disposable = observer
    }

    fun setLoadingState(page: Int, addLoading: Boolean) {
        if (page != 1) {
            // Clears any earlier loading row before the new one is appended.
            removeLoadingItems()
            val adapter = fragment.adapter
            adapter.items.add(BooleanCode(addLoading))
            adapter.notifyItemInserted(adapter.items.size - 1)
        }
    }

    fun removeLoadingItems() {
        fragment.adapter.let { adapter ->
            adapter.itemsView.withIndex().forEach {
                val (index, next) = it
                if (next is BooleanCode) {
                    if (index >= 0) {
                        adapter.items.removeAt(index)
                        adapter.notifyItemRemoved(index)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Six articles per page, sent to the repository as a string like the page number.
         */
        private const val PAGE_SIZE = 6
    }
}
