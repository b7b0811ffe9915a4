package cmd

import kotlinx.coroutines.CoroutineScope
import pc.CmdDispatcher

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias Cmd<I> = pc.Cmd<I>

/** A command with no key, given the store's scope and the dispatcher as parameters. */
fun <I> createCmd(block: (CoroutineScope, CmdDispatcher<I>) -> Unit): Cmd<I> = pc.Cmd(null) { block(this, it) }
