package tk

/**
 * Leftover of the coroutines library's internals that R8 moved here: the channel that combine's
 * collectors send their indexed values into.
 */
typealias h_2 = kotlinx.coroutines.channels.SendChannel<Any?>
