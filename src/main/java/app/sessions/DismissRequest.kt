package app.sessions

import viewmodel.StateStoreViewModel

/** The details screen's transmission popup was dismissed: the current state's popup runs its close callback. */
internal fun StateStoreViewModel.onDismissRequested() {
    (uiState as TicketDetailsUiState).popup?.onClose?.invoke()
}
