package com.galvimex.dradato.ui.tickets

import android.net.Uri
import android.text.style.URLSpan
import android.view.View
import utils.LinkUtils
import common.UrlOpener

/**
 * [android.text.style.URLSpan] with equals and hashCode based on the url.
 */
class FixedUrlSpan(private val url: String) : URLSpan(url) {

    override fun onClick(view: View) {
        // App links are opened through an intent, any other link through the url opener.
        if (LinkUtils.isAppLink(url)) {
            val context = view.context
            // When no intent is created, the click does nothing.
            LinkUtils.createAppLinkIntent(context, Uri.parse(url))?.let { intent ->
                view.context.startActivity(intent)
            }
        } else {
            // Links that are not app links go to the url opener.
            UrlOpener.open(view.context, url)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another FixedUrlSpan with the same url compares equal; a plain URLSpan never does.
        if (other !is FixedUrlSpan) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int =
        url.hashCode()
}
