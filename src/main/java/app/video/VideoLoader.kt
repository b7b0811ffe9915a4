/*
 * Picks how the video screen gets its content from a VideoKey and registers itself as the
 * activity's loader when built. A UID key runs a content query and plays the first article. A news
 * key plays its own article, and an ID key shows that video at once. playNews prefers a video ID,
 * then an embedded YouTube link, then a single UID lookup, and otherwise shows an error.
 */
package app.video

import api.model.Article
import com.galvimex.dradato.ui.video.VideoActivity
import app.announce.ContentRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.URLEncoder
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class VideoLoader(val activity: VideoActivity, videoKey: VideoKey) : KoinComponent {
    private val repositoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ContentRepository>()
    }
    private val repository by repositoryLazy

    private var subscription: Disposable? = null

    var news: Article? = null

    init {
        activity.loader = this
        when (videoKey) {
            is VideoUidKey -> loadVideoByUid(videoKey.uid)
            is VideoNewsKey -> {
                news = videoKey.news
                playNews(videoKey.news, true)
            }

            is VideoIdKey -> activity.showVideo(null, videoKey.videoId)
        }
    }

    /**
     * Each call disposes the previous query, so only the latest lookup reaches VideoLoadCallback.
     */
    fun loadVideoByUid(videoUid: String) {
        subscription?.dispose()
        subscription = repository.queryNews(
            "news",
            URLEncoder.encode("[[at(my.video.uid,\"$videoUid\")]]", "UTF-8"),
            "[document.first_publication_date desc]",
            null,
            null
        )
            .flatMap { it.getItem<Article>() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                VideoLoadCallback(this, 0),
                VideoLoadCallback(this, 1)
            )
    }

    fun playNews(videoNews: Article, needLoadVideoByUid: Boolean) {
        when {
            videoNews.videoId?.isNotEmpty() == true -> activity.showVideo(
                videoNews,
                videoNews.videoId
            )
            videoNews.data?.embedYoutube?.isNotEmpty() == true -> activity.showVideo(videoNews, null)
            // Articles returned by a UID lookup are replayed with needLoadVideoByUid false, so an
            // article with no video shows an error instead of fetching again.
            videoNews.uid.isNotEmpty() && needLoadVideoByUid -> loadVideoByUid(videoNews.uid)
            else -> activity.showError()
        }
    }
}
