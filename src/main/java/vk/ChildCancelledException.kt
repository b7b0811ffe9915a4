package vk

import java.util.concurrent.CancellationException

/**
 * Leftover of the coroutines library's flow internals that R8 moved here: the cause with which a
 * latest-value flow cancels the child still running for the previous value.
 */
class ChildCancelledException(message: String) : CancellationException(message)
