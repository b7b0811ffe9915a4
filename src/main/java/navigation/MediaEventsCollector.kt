package navigation

import analytics.DeepLinkRouter
import android.content.Intent
import android.view.View
import app.news2.NavigationEvent
import app.news2.NoNavigation
import app.news2.OpenNews
import app.news2.OpenPhotos
import app.news2.OpenVideo
import app.ui.binding.MediaListFragmentBinding
import app.video.VideoNewsKey
import com.galvimex.dradato.ui.main.media.list.ui.NewsContainerFragment
import com.galvimex.dradato.ui.video.VideoActivity
import common.NavigationHandler
import filters.HeaderState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import media.list.pages.MediaFilterFragment

/**
 * Runs a filtered media page's navigation events as they come ([kind] 5): an article opens the
 * article pager, a video the video screen through the page's result launcher, a gallery the photo
 * screen; no navigation opens nothing.
 */
class MediaEventsCollector(
    private val events: Flow<*>,
    completion: Any?,
    private val view: View,
    private val page: MediaFilterFragment,
    private val binding: MediaListFragmentBinding,
    private val container: NewsContainerFragment,
    private val filterType: HeaderState,
    private val navigationHandler: NavigationHandler,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        events.collect { value ->
            val context = view.context
            when (val event = value as NavigationEvent) {
                is OpenVideo -> page.resultLauncher.launch(
                    Intent(context, VideoActivity::class.java).putExtra("EXTRA_ARGUMENTS", VideoNewsKey(event.news, false))
                )
                is OpenNews -> DeepLinkRouter.openNewsDetails(context, event.uid, ArrayList(event.uids), false)
                is OpenPhotos -> DeepLinkRouter.openPhotoGallery(context, event.news, false)
                NoNavigation -> {}
            }
        }
    }
}
