package pc

import kotlinx.coroutines.CoroutineScope

/** Names a command, so that a later command with the same key replaces or cancels it. */
data class CmdKey(val name: String)

/** Hands the inputs that a running command produces back to its feature. */
class CmdDispatcher<I>(private val consumer: (I) -> Unit) {
    fun dispatch(input: I) = consumer(input)

    /** The same as [dispatch], under the names some commands use. */
    fun send(input: I) = consumer(input)

    fun emit(input: I) = consumer(input)
}

/**
 * Work that a feature's reducer asks for: [run] starts it in the store's scope (a running command
 * with the same [key] is cancelled first); a [cancel] command only stops the one under its key.
 */
class Cmd<I>(
    val key: CmdKey?,
    val cancel: Boolean = false,
    val run: CoroutineScope.(CmdDispatcher<I>) -> Unit,
) : mvi.Cmd

/** Builds commands. */
object Cmds {
    fun key(name: String) = CmdKey(name)

    fun <I> create(key: CmdKey, block: CoroutineScope.(CmdDispatcher<I>) -> Unit) = Cmd(key, false, block)

    fun <I> cancel(key: CmdKey) = Cmd<I>(key, true) {}
}
