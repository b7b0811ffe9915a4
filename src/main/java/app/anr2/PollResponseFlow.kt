/*
 * Packs two suspend bodies into one callable chosen by an integer kind. Kind 1 emits
 * ResponseWrapper values loaded from an EventTracker's cache and network according to a
 * CachePolicy. Any other kind answers a binary poll for a story. Constructor arguments sit in
 * untyped slots and are cast back in invoke, so each public constructor must fill the slots in the
 * order invoke reads them. The poll path checks on the view model's IO dispatcher whether the poll
 * is already answered, then updates the view's options and results, then sends the selection.
 * collectOptions highlights a multiple-choice poll's chosen result view and makes the result views
 * unclickable.
 */
package app.anr2

import app.feed.interaction.InteractionTrackingAction2
import app.feed.interaction.StoryPlayerView
import app.poll.BinaryPollView
import app.interaction.InteractionViewModel
import app.daltabex.DaltaBexHelper.Companion.selectOption
import app.poll2.MultiplePollView
import app.tracking.EventTracker
import com.bumptech.glide.CommonHelpers
import com.telverio.androidsdk.internal.data.model.BinaryPollInteraction
import com.telverio.androidsdk.internal.data.model.BinaryPollInteractionData
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ui.response.PollResultView

internal class PollResponseFlow private constructor(
    private val kind: Int,
    private val arg0: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val index: Int,
    private val arg4: Any?,
) : suspend (Any?) -> Unit {

    /** Kind 1: the cached source's flow body, reading [source] as [policy] says; [completion] is unused. */
    constructor(policy: CachePolicy, source: EventTracker, completion: Any?, kind: Int) :
        this(kind, policy, source, completion, 0, null)

    /** Kind 0: the answer to [interaction] with the option at [index], sent for [story]'s binary poll. */
    constructor(
        pollView: BinaryPollView,
        interaction: BinaryPollInteraction,
        data: BinaryPollInteractionData,
        index: Int,
        story: StoryPlayerView,
    ) : this(0, pollView, interaction, data, index, story)

    /** [receiver] is the flow's collector for kind 1; kind 0 runs in any scope. */
    override suspend fun invoke(receiver: Any?) {
        // Every kind other than 1 takes the poll path, so kind 0 and any unexpected value behave
        // the same.
        when (kind) {
            1 -> @Suppress("UNCHECKED_CAST") (receiver as FlowCollector<ResponseWrapper>)
                .collectWithFallback(arg1 as EventTracker, arg0 as CachePolicy)
            else -> fetchBinaryPoll(
                arg1 as BinaryPollInteraction,
                arg2 as BinaryPollInteractionData,
                index,
                arg0 as BinaryPollView,
                arg4 as StoryPlayerView,
            )
        }
    }

    // Loads cache and network in parallel; the cached value goes out first when it can be read.
    suspend fun FlowCollector<ResponseWrapper>.collectWithEvents(
        eventTracker: EventTracker
    ): Unit = supervisorScope {

        // Both loads start at once under supervisorScope, so a cache failure surfaces only at
        // await below and does not cancel the network load.
        val cachedDeferred = async { eventTracker.fetchCached() }
        val freshDeferred = async { CommonHelpers.c(eventTracker) }

        try {
            val cached = cachedDeferred.await()

            emit(
                ResponseWrapper(
                    isCache = true,
                    data = cached
                )
            )
        } catch (e: Exception) {
            // A failing cache is skipped; the fresh value is still emitted below.
        }
        // A network failure here is not caught, so it ends the flow after any cached value has
        // already gone out.
        val fresh = freshDeferred.await()
        emit(
            ResponseWrapper(
                isCache = false,
                data = fresh
            )
        )
    }

    suspend fun FlowCollector<ResponseWrapper>.collectWithFallback(
        eventTracker: EventTracker,
        policy: CachePolicy
    ) {
        when (policy) {
            CachePolicy.NETWORK_ONLY ->
                emit(ResponseWrapper(false, CommonHelpers.c(eventTracker)))
            CachePolicy.CACHE_ONLY ->
                emit(ResponseWrapper(true, eventTracker.fetchCached()))
            CachePolicy.CACHE_AND_NETWORK ->
                collectWithEvents(eventTracker)
            CachePolicy.CACHE_FIRST ->
                try {
                    // Any exception from the cache read or its emission falls back to one network
                    // emission, whose own failure is not caught.
                    emit(ResponseWrapper(true, eventTracker.fetchCached()))
                } catch (e: Exception) {
                    emit(ResponseWrapper(false, CommonHelpers.c(eventTracker)))
                }
            CachePolicy.NETWORK_FIRST ->
                try {
                    emit(ResponseWrapper(false, CommonHelpers.c(eventTracker)))
                } catch (e: Exception) {
                    // When the cache fails too, the network error is the one reported.
                    try {
                        emit(ResponseWrapper(true, eventTracker.fetchCached()))
                    } catch (cacheError: Exception) {
                        throw e
                    }
                }
        }
    }

    suspend fun sendAnswer(
        viewModel: InteractionViewModel,
        pollId: String,
        index: Int,
        answer: String,
        callback: (Any?, Any?) -> Any?
    ) {
        // This only delegates, and results come back through the callback rather than a return
        // value.
        viewModel.repository.sendPollAnswer(pollId, index, answer, callback)
    }

    suspend fun fetchBinaryPoll(
        poll: BinaryPollInteraction,
        data: BinaryPollInteractionData,
        index: Int,
        view: BinaryPollView,
        listener: StoryPlayerView
    ) {
        val viewModel = view.viewModel
        // A missing id becomes an empty string for the answered check, and the same fallback is
        // used for the refresh and the send.
        val pollId = poll.id ?: ""
        // If the repository reports the poll as answered, nothing else in this method runs.
        val answered = withContext(viewModel.ioDispatcher) {
            viewModel.repository.isPollAnswered(pollId)
        }
        if (!answered) {
            val showPercentageAnswers = data.showPercentageAnswers
            val id = poll.id ?: ""
            // A negative index means no option. For example, index -1 gives null, so the option
            // update and the answered and completed callbacks are skipped, but results still
            // refresh and -1 itself is still sent below.
            val selectedOption = if (index >= 0) index else null
            selectedOption?.let {
                view.indexSelected = it
                // The list is replaced in place from the result of selectOption, so view.options
                // keeps the same list object.
                val answers = view.options.selectOption(it, 2)
                view.options.clear()
                view.options.addAll(answers)
            }
            view.refreshResults(
                showPercentageAnswers,
                id,
                selectedOption
            )
            selectedOption?.let {
                view.pollAnswered(it, 2)
                view.pollCompleted(it, 2)
            }
            // The callback casts code to Number and message to String, so other types would throw
            // ClassCastException.
            view.viewModel.selectPollOptionAsync(poll.id ?: "", index) { code, message ->
                // A failed send is reported as the poll's error event, with its code and message.
                InteractionTrackingAction2(listener, poll, view, 2)((code as Number).toInt(), message as String)
            }
        }
    }

    suspend fun collectOptions(view: MultiplePollView, pollId: String, index: Int) {
        val root = view.choicesLayout
        var selected = index
        // -1 means the stored answer has to be looked up first.
        if (selected == -1) {
            val viewModel = view.viewModel
            selected = withContext(viewModel.ioDispatcher) {
                viewModel.getSelectedOptionIndex(pollId)
            }
        }
        // Any negative value, whether passed in or looked up, leaves the view untouched.
        if (selected >= 0) {
            view.indexSelected = selected
            val childCount = root.childCount

            (0 until childCount).forEach { i ->
                val child = root.getChildAt(i)
                // Other children are skipped, but their positions still count toward matching the
                // selected index.
                if (child is PollResultView) {
                    // For example, selected 2 pulses the third child and recolors the other result
                    // views, and every result view becomes unclickable.
                    if (i == selected) {
                        child.pulse()
                    } else {
                        child.applyColors()
                    }
                    child.isClickable = false
                }
            }
        }
    }
}
