package deeplink

import analytics.Completed
import analytics.Live
import analytics.TabDestination
import analytics.Upcoming
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.home3.EventViewModel
import app.matches.MatchesViewModel
import app.schedule.MatchesTabType
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Hands the main screen's tab destinations to its navigator, and to the tab itself through the screen's view
 * models: the matches tab reads its page, the other tabs their day, event or list. Links posted while the screen
 * is stopped wait in the channel and are delivered, in order, once it starts again.
 */
class DeepLinkViewModel : ViewModel() {

    private val deepLinks = Channel<TabDestination>(Channel.UNLIMITED)

    fun postEvent(deepLink: TabDestination) {
        deepLinks.trySend(deepLink)
    }

    fun collectDeepLinks(owner: LifecycleOwner, onDeepLink: (TabDestination) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                deepLinks.receiveAsFlow().collect {
                    onDeepLink(it)
                    handToTab(ViewModelProvider(owner as ViewModelStoreOwner), it)
                }
            }
        }
    }

    private fun handToTab(models: ViewModelProvider, deepLink: TabDestination) {
        val section = when (deepLink) {
            is Completed -> MatchesTabType.RESULTS
            is Live -> MatchesTabType.LIVE
            is Upcoming -> MatchesTabType.UPCOMING
            else -> return models[EventViewModel::class.java].postEvent(deepLink)
        }
        models[MatchesViewModel::class.java].selectedSection.tryEmit(section)
    }
}
