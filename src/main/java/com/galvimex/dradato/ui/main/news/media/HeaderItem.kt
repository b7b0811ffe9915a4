/*
 * Wraps a news entry and media type as the list's header row.
 */
package com.galvimex.dradato.ui.main.news.media

import com.galvimex.dradato.models.prismic.news.News

class HeaderItem(val news: News, val mediaType: String) : MediaAdapterItem(TYPE_HEADER)
