package app.config

/**
 * The import screen's state under the name its scene reducers use.
 */
internal typealias ReducerState = TicketImportState
