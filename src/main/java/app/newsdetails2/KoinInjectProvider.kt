/*
 * On each call, gets one dependency from the web view's Koin container and returns it typed as
 * Any: kind 0 yields PreferencesManager and any other kind yields RemoteConfigRepository.
 */
package app.newsdetails2

import analytics.PreferencesManager
import analytics.RemoteConfigRepository
import com.galvimex.dradato.ui.views.NewsDetailsWebView

class KoinInjectProvider(
    private val webView: NewsDetailsWebView,
    private val kind: Int // 0 -> PreferencesManager, otherwise RemoteConfigRepository
) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> webView.getKoin().get<PreferencesManager>()
            else -> webView.getKoin().get<RemoteConfigRepository>()
        }
}
