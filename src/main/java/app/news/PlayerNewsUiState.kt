package app.news

import app.adapter.AdapterItem

/**
 * A player page's news list: its cells, whether a refresh runs, and the loads its screen starts
 * (the first load, a retry or pull to refresh, the next page).
 */
data class PlayerNewsUiState(
    val items: List<AdapterItem>,
    val isRefreshing: Boolean,
    val onLoad: () -> Unit,
    val onRefresh: () -> Unit,
    val onLoadMore: () -> Unit,
)
