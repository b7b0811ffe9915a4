/*
 * List row of the media type that wraps one news entry.
 */
package com.galvimex.dradato.ui.instadia

import com.galvimex.dradato.models.prismic.news.News

class MediaItem(val news: News) : InStadiumAdapterItem(TYPE_MEDIA)
