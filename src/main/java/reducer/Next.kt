package reducer

import mvi.Cmd

/** What a [Feature]'s reduceInternal returns: the next [state], the [cmds] to start and the [output] events to send. */
class Next<out S, out O, out I>(
    val state: S,
    val cmds: List<Cmd> = emptyList(),
    val output: List<O> = emptyList(),
)
