/*
 * Loads one news item by UID and moves the details view through its loading, content and
 * no-content states. It also fetches a share link when the user asks for one. subscribe shows the
 * loader and tries the local database first, while reloadNews always goes to the network. A new
 * request of either kind disposes the previous one of that kind, and unsubscribe disposes both.
 * The last loaded news is kept so that sharing can send its id.
 */
package com.galvimex.dradato.ui.main.newsdetails

import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.db.DbManager
import com.galvimex.dradato.models.prismic.news.News
import com.galvimex.dradato.utils.ShareUtils

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class NewsDetailsPresenter(private val view: NewsDetailsContracts.View, private val newsUID: String, private val isInStadia: Boolean) : NewsDetailsContracts.Presenter {

    private var newsDisposable: Disposable? = null
    private var shareDisposable: Disposable? = null
    /**
     * Stays null until a load succeeds.
     */
    private var news: News? = null

    init {
        view.presenter = this
    }

    override fun subscribe() {
        view.showLoader()
        getNews(true)
    }

    override fun unsubscribe() {
        newsDisposable?.dispose()
        shareDisposable?.dispose()
    }

    override fun reloadNews() {
        getNews(false)
    }

    override fun onShareClick(socialType: ShareUtils.ShareRecipient) {
        // Dropping the earlier request means only the latest tap's link reaches view.share.
        shareDisposable?.dispose()
        shareDisposable = RgApi.getShareApiManager()
                .getShareLink(news?.id ?: "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ link -> view.share(socialType, link) }, { view.showShareErrorMessage() })
    }

    private fun getNews(useCache: Boolean) {
        newsDisposable?.dispose()
        newsDisposable = getNewsSingle(useCache)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Stored before the view is filled, so a share tap made after the content
                    // appears uses this item's id.
                    news = it
                    view.run {
                        fillData(it)
                        showContent()
                    }
                }, { view.showNoContent() })
    }

    // Reads the cached news first and falls back to the network when it is missing
    private fun getNewsSingle(useCache: Boolean): Single<News> =
            if (useCache) {
                Single.fromCallable {
                    // A missing row is turned into an error, so onErrorResumeNext treats it the
                    // same as a database failure.
                    DbManager.db.newsDao.getNewsByUID(newsUID)
                            ?: throw NullPointerException()
                }.onErrorResumeNext(Function { getNetworkSingle() })
            } else getNetworkSingle()

    /**
     * isInStadia selects which of the two content endpoints serves the news.
     */
    private fun getNetworkSingle(): Single<News> = if (isInStadia) {
        RgApi.getAtosPrismicContentApiManager().getInstadiaNewsById(newsUID)
    } else {
        RgApi.getAtosPrismicContentApiManager().getNewsById(newsUID)
    }
}
