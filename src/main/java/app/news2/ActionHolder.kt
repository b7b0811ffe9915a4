package app.news2

import app.adapter.AdapterItem

/**
 * What a media list shows and the actions its screen triggers: the cells, whether a refresh is
 * running, the first (and retried) load run when the page is created, the next page asked for
 * near the end of the list, and a retry of a failed page.
 */
data class ActionHolder(
    val cells: List<AdapterItem>,
    val isRefreshing: Boolean,
    val onCreate: () -> Any?,
    val onAction: () -> Any?,
    val onRetryPagination: () -> Any?,
)
