/*
 * Loads a set of photos by id from the API on an IO thread and passes them to the view on the main
 * thread. Construction registers this presenter with the view, and unsubscribe cancels any load
 * that is still pending.
 */
package com.galvimex.dradato.ui.main.gallery

import com.galvimex.dradato.api.RgApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PhotoGalleryPresenter(
    private val view: PhotoGalleryContract.View
) : PhotoGalleryContract.Presenter {

    private var disposable: Disposable? = null
    private var videoDisposable: Disposable? = null

    init {
        view.presenter = this
    }

    override fun subscribe() {
    }

    override fun unsubscribe() {
        disposable?.dispose()
        videoDisposable?.dispose()
    }

    override fun loadPhotos(id: String) {
        // A repeated call cancels the earlier request first, so a slow earlier result cannot
        // replace the newer photo set.
        disposable?.dispose()
        disposable = RgApi.atosPrismicContentApiManager.loadPhotosUID(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ news ->
                        view.showNewsPhotos(news)
                }, {

                })
    }
}
