package app.announce

import analytics.LocaleUtils

/**
 * Null results or null data contribute nothing. Null articles are dropped, and order is kept.
 */
suspend fun AnnounceApi.fetchAndFlatten2() = fetchResults(LocaleUtils.getLocaleTag()).results.let {
    (it ?: emptyList())
        .map { it ->
            (if (it.data != null)
                it.data.items ?: emptyList() else emptyList())
                .mapNotNull { it.article }
        }
}.flatten()
