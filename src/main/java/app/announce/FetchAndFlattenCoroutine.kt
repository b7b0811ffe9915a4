/*
 * Fetches highlighted articles for the current locale tag, flattening every result's non-null item
 * articles into one list.
 */
package app.announce

import analytics.LocaleUtils

internal suspend fun AnnounceApi.fetchAndFlatten2() = fetchHighlightedArticles(LocaleUtils.getLocaleTag()).results.let {
    (it ?: emptyList())
        .map { it ->
            (it.getData()?.getItems() ?: emptyList())
                .mapNotNull { it.getArticle() }
        }
}.flatten()
