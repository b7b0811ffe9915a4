package deeplink

import analytics.TabDestination
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Hands the main screen's tab destinations to its navigator. Links posted while the screen is
 * stopped wait in the channel and are delivered, in order, once it starts again.
 */
class DeepLinkViewModel : ViewModel() {

    private val deepLinks = Channel<TabDestination>(Channel.UNLIMITED)

    fun postEvent(deepLink: TabDestination) {
        deepLinks.trySend(deepLink)
    }

    fun collectDeepLinks(owner: LifecycleOwner, onDeepLink: (TabDestination) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                deepLinks.receiveAsFlow().collect { onDeepLink(it) }
            }
        }
    }
}
