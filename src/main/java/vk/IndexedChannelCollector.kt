package vk

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

/**
 * Leftover of the coroutines library's combine that R8 moved here: collects the flow at [index],
 * sending each value into [channel] with that index, then letting the other collectors run.
 */
class IndexedChannelCollector(private val channel: SendChannel<Any?>, private val index: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        channel.send(IndexedValue(index, value))
        yield()
    }
}
