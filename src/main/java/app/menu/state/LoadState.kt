package app.menu.state

/**
 * An input of the bottom menu's state machine: idle, loading, a selected tab, a received menu or
 * received live matches.
 */
abstract class LoadState
