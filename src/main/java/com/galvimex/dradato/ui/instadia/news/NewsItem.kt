/*
 * Wraps one News record as a row of the news type.
 */
package com.galvimex.dradato.ui.instadia.news

import com.galvimex.dradato.models.prismic.news.News

class NewsItem(val news: News) : NewsAdapterItem(NewsAdapterItem.TYPE_NEWS)
