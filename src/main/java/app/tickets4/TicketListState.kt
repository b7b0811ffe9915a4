/*
 * Reducer state, holding the list scene in its loading, error or data form.
 */
package app.tickets4

import app.model6.Scene

data class TicketListState(val scene: Scene<TicketListData>)
