package app.config

/**
 * Content of the ticket import screen: the code form (Content) or the cell list (State).
 */
interface ImportCellsState

/** Inputs of the ticket import screen. */
interface EventType
