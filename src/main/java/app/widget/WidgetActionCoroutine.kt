/*
 * A suspend function over a CoroutineScope whose constructor picks one of three bodies. The first
 * forwards a poll choice to the repository. The second runs a full vote in a MultiplePollView. The
 * third collects one of several flows into a shared channel. Arguments sit in untyped slots and
 * are cast back in invoke, so each constructor's slot order must match its branch.
 */
package app.widget

import app.bubble.MultiActionHandler
import app.daltabex.DaltaBexHelper
import app.daltabex.DaltaBexHelper.Companion.selectOption
import app.poll2.MultiplePollView
import app.events.ImageLoader
import com.telverio.androidsdk.internal.data.model.MultiplePollInteractionData
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.SendChannel

// taskType selects which of the coroutine bodies below runs.
internal class WidgetActionCoroutine private constructor(
    private val taskType: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Int,
    private val arg3: Any?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Kind 0, launched by StoryPlayerState.selectPollOptionAsync.
     */
    constructor(state: StoryPlayerState, alias: String, index: Int, callback: (Any?, Any?) -> Any?) :
        this(0, state, alias, index, callback)

    constructor(poll: MultiplePollView, alias: String, index: Int, pollData: MultiplePollInteractionData) :
        this(1, poll, alias, index, pollData)

    /** The same with the marker argument that compiled callers pass after the others. */
    constructor(poll: MultiplePollView, alias: String, index: Int, pollData: MultiplePollInteractionData, marker: Any?) :
        this(poll, alias, index, pollData)

    /**
     * Kind 2 puts counter in arg1 and index in arg2, the reverse of its parameter order; the else
     * branch reads them that way.
     */
    constructor(flows: Array<Flow<Any?>>, index: Int, counter: AtomicInteger, channel: SendChannel<Any?>) :
        this(2, flows, counter, index, channel)

    override suspend fun invoke(scope: CoroutineScope) {
        when (taskType) {
            0 -> {
                val state = arg0 as StoryPlayerState
                val alias = arg1 as String
                val index = arg2
                val block = arg3 as (Any?, Any?) -> Any?
                state.repository.selectPollOption(alias, index, block)
            }
            1 -> {
                val poll = arg0 as MultiplePollView
                val alias = arg1 as String
                val index = arg2
                val pollData = arg3 as MultiplePollInteractionData
                val store = poll.viewModel
                // The answered check (ContentFetcher kind 3) runs on the store's IO dispatcher. When
                // it returns true, nothing below runs: no local update, no vote, no callbacks.
                val isDuplicate = withContext(store.ioDispatcher) { ContentFetcher(3, store, alias)() as Boolean }
                if (!isDuplicate) {
                    poll.indexSelected = index
                    // Builds the new response list from the old one, the chosen index and the
                    // option count (0 when choices are missing). The list is then refilled in
                    // place, so the view keeps the same list object.
                    val responses = poll.optionResponses.selectOption(index, pollData.choices?.values?.size ?: 0)
                    poll.optionResponses.apply {
                        clear()
                        addAll(responses)
                    }
                    poll.updateTotalVotesText()
                    // The vote is submitted before the callbacks run, and pollAnswered then
                    // pollCompleted receive the same index and count.
                    poll.submitVote(pollData.showPercentageAnswers, alias, index)
                    val callback = poll.pollAnswered
                    callback.invoke(index, pollData.choices?.values?.size ?: 0)
                    val pollCompletedCallback = poll.pollCompleted
                    pollCompletedCallback.invoke(index, pollData.choices?.values?.size ?: 0)
                    // Finally goes through the view model's kind 0 task, with a MultiActionHandler
                    // of kind 3 as the callback.
                    poll.viewModel.selectPollOptionAsync(alias, index, MultiActionHandler(poll, 3))
                }
            }
            else -> {
                val flows = arg0 as Array<Flow<Any?>>
                val counter = arg1 as AtomicInteger
                val channel = arg3 as SendChannel<Any?>
                // The countdown sits in finally, so a collector that fails or is cancelled still
                // counts. If the counter starts at the number of flows, e.g. 3, the third
                // collector to end takes it to 0 and closes the channel.
                try {
                    flows[arg2].collect(vk.IndexedChannelCollector(channel, arg2))
                } finally {
                    // The last collector to finish closes the channel.
                    if (counter.decrementAndGet() == 0) {
                        ImageLoader.closeChannel(channel)
                    }
                }
            }
        }
    }
}
