package vk

import kotlinx.coroutines.flow.FlowCollector

/**
 * Leftover of the coroutines library's flow internals that R8 moved here: a latest-value flow's
 * [transform], run on each value the upstream emits.
 */
class LatestTransform(val transform: suspend FlowCollector<Any?>.(Any?) -> Unit)
