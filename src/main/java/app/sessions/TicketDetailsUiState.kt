package app.sessions

import app.adapter.AdapterItem
import app.model6.OptionalText

/** The ticket details screen: its header, one page per ticket, and the transmission popup. */
data class TicketDetailsUiState(
    val dateText: OptionalText,
    val title: OptionalText,
    val subtitle: OptionalText,
    val currentIndex: Int,
    val isLoading: Boolean,
    val allowScreenshots: Boolean,
    val popup: TransmissionInProgressPopup?,
    val items: List<AdapterItem>,
    val inputConsumer: () -> Any?,
)
