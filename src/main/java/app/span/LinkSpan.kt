/*
 * A URL span whose tap goes to DeepLinkRouter.openUrl. Two spans are equal when their URL strings
 * match.
 */
package app.span

import analytics.DeepLinkRouter
import android.text.style.URLSpan
import android.view.View

internal class LinkSpan(val url: String) : URLSpan(url) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Returns true only when other is a LinkSpan with an equal url.
        return !(other !is LinkSpan || url != other.url)

    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun onClick(widget: View) {
        DeepLinkRouter.openUrl(widget.context, url)
    }

}
