package command

import kotlinx.coroutines.CoroutineScope
import pc.CmdDispatcher
import pc.Cmds

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias Cmd<I> = pc.Cmd<I>
typealias CommandId = pc.CmdKey

fun key(name: String) = Cmds.key(name)

fun <I> cmd(id: CommandId, block: CoroutineScope.(CmdDispatcher<I>) -> Unit): Cmd<I> = Cmds.create(id, block)

fun cancelCmd(id: CommandId): Cmd<Any?> = Cmds.cancel(id)
