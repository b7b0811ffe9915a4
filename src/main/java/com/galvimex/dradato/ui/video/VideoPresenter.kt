/*
 * Fetches a point of interest and a video through the content API on an IO thread and delivers the
 * results to the view on the main thread. Each kind of request has its own disposable, so a new
 * load cancels only the earlier request of the same kind, and unsubscribe cancels both. The last
 * loaded point of interest stays in poi for later reads.
 */
package com.galvimex.dradato.ui.video

import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.models.map.Poi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class VideoPresenter(private val view: VideoContract.View) : VideoContract.Presenter {

    private var disposable: Disposable? = null
    private var videoDisposable: Disposable? = null
    override var poi: Poi? = null

    init {
        // Registers itself on the view during construction, so the view can reach the presenter as
        // soon as it exists.
        view.presenter = this
    }

    override fun subscribe() {
    }

    override fun unsubscribe() {
        disposable?.dispose()
        videoDisposable?.dispose()
    }

    override fun load(prismicId: String) {
        // Disposing the pending request first keeps a slower, older response from overwriting a
        // newer one.
        disposable?.dispose()
        disposable = RgApi.atosPrismicContentApiManager
                .loadPoiById(prismicId, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            poi = result.data
                            view.showResult(result.data)
                        },
                        {
                            // On failure the view receives null, but poi keeps whatever it held
                            // before.
                            view.showResult(null)
                        }
                )
    }

    override fun loadVideo(videoUID: String) {
        videoDisposable?.dispose()
        videoDisposable = RgApi.atosPrismicContentApiManager
                .loadVideoByUID(videoUID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { news ->
                            view.showVideo(
                                    VideoActivity.VideoData(
                                            news.videoId,
                                            news.videoType,
                                            news.title,
                                            true,
                                            news.data?.poi?.id
                                    )
                            )
                        },
                        {
                            // The view only learns that loading failed; the error itself is not
                            // passed on.
                            view.showVideoLoadingError()
                        }
                )
    }
}
