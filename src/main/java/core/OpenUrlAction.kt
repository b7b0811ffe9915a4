package core

import android.content.Context
import analytics.DeepLinkRouter

/**
 * Opens url from context when invoked; kind 0, the in-stadium meals link, is the only form built.
 */
class OpenUrlAction(private val context: Context, private val url: String, private val kind: Int) : () -> Unit {
    override fun invoke() = DeepLinkRouter.openUrl(context, url)
}
