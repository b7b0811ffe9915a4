package jh

/** A store's new [state] with the [commands] it asks to run. */
data class StateWithCommands(val commands: List<Any?>, val state: Any?)
