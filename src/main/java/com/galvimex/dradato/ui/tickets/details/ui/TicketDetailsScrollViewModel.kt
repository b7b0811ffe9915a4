/*
 * Holds a scroll position, starting at 0, inside a ViewModel; setScrollState replaces it and
 * scrollState exposes it read-only, skipping unchanged values.
 */
package com.galvimex.dradato.ui.tickets.details.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TicketDetailsScrollViewModel: ViewModel() {
    private val _scrollState = MutableStateFlow(0)
    val scrollState: StateFlow<Int> = _scrollState.asStateFlow()

    fun setScrollState(position: Int) {
        _scrollState.value = position
    }
}
