package tc

import mvi.Cmd
import reducer.Next

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias Update<S, O, I> = Next<S, O, I>

/** The next [state] with no command, sending [events]. */
fun <S, O, I> just(state: S, events: List<O> = emptyList()): Update<S, O, I> = Next(state, emptyList(), events)

/** The next [state], starting [cmd]. */
fun <S, O, I> withCmd(state: S, cmd: Cmd): Update<S, O, I> = Next(state, listOf(cmd))
