package com.galvimex.dradato.ui.views.instadia

import analytics.DeepLinkRouter
import newslist.AllNewsRow
import newslist.NewsAdapter
import newslist.NewsItemRow

/** Opens a tapped news item as in-stadium news, and the news tab from the all-news row. */
class NewsItemClickListener(private val view: NewsView) : NewsAdapter.OnItemClickListener {

    override fun onItemClick(row: Any) {
        val context = view.context
        when (row) {
            is NewsItemRow -> row.item.id?.let { DeepLinkRouter.openNewsById(context, it, true) }
            is AllNewsRow -> DeepLinkRouter.parseDeepLink(DeepLinkRouter.URI_NEWS)?.let { DeepLinkRouter.open(context, it) }
        }
    }
}
