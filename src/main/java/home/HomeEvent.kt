package home

/**
 * An input of the home screen's state machine.
 */
interface HomeEvent
