/*
 * Ordinary list row holding one news entry, bound with an optional inline ad.
 */
package com.galvimex.dradato.ui.main.news.media

import com.galvimex.dradato.models.prismic.news.News

class MediaItem(val news: News) : MediaAdapterItem(MediaAdapterItem.TYPE_MEDIA_ITEM)
