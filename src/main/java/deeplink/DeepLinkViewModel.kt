package deeplink

import analytics.TabDestination
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The main screen's tab destinations: the activity's EventViewModel, whose events the tabs read
 * (e_2.k) and clear once they have shown the destination.
 */
typealias DeepLinkViewModel = app.home3.EventViewModel

/**
 * Hands each destination posted while [owner] is started, or while it was stopped, to [onDeepLink]
 * once; the latest one is not handed on again when the screen starts again.
 */
fun DeepLinkViewModel.collectDeepLinks(owner: LifecycleOwner, onDeepLink: (TabDestination) -> Unit) {
    var handled: Any? = null
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            events.filterNotNull().collect { event ->
                if (event !== handled) {
                    handled = event
                    onDeepLink((event as Pair<*, *>).second as TabDestination)
                }
            }
        }
    }
}
