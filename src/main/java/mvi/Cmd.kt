package mvi

/**
 * A command that a state transition hands on to be run after the new state.
 */
interface Cmd
