// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.db.schema

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import app.bubble.FeedCoroutine
import app.events.TaskDispatcher
import app.draws.DrawsTypeFilterAdapter
import app.feed.interaction.StoryPlayerView
import app.daltabex.DaltaBexHelper
import app.daltabex.DaltaBexHelper.Companion.buildOptionList
import app.quiz2.QuizInteractionView
import app.sessions.SessionViewModel
import app.stories2.StoryFeedView
import app.ui.binding.DrawsFragmentBinding
import analytics.Draws
import analytics.TaggedItem
import com.telverio.androidsdk.internal.data.model.InteractionState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.OptionsResponse
import com.telverio.androidsdk.internal.data.model.QuizzesInteraction
import form.HeaderBinding
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Suspend lambda shared by several call sites; [id] selects which body runs. */
internal class InteractionTracker private constructor(
    val id: Int,
    var target: Any?,
    val mutablePreferences: Any?,
    val key: Any?,
    p3: Continuation<Any?>?,
) : SuspendLambda(2, p3), Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Builds body 3: the response goes into the target slot, the callback into the
     * mutablePreferences slot and the index into the key slot, so create keeps this response
     * rather than taking the invoked value.
     */
    constructor(
        response: OptionsResponse?,
        onOptionsChanged: (OptionsResponse) -> Unit,
        index: Int?,
        completion: Continuation<Any?>?,
    ) : this(3, response, onOptionsChanged, index, completion)

    /**
     * The target starts as null, so this form suits bodies that take their target from the value
     * the lambda is invoked with.
     */
    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, id: Int) :
        this(id, null, first, second, completion)

    /**
     * Builds body 5: the player view is the target, the quiz view sits in the mutablePreferences
     * slot and the interaction in the key slot.
     */
    constructor(
        view: StoryPlayerView,
        state: QuizInteractionView,
        interaction: QuizzesInteraction,
        completion: Continuation<Any?>?,
    ) : this(5, view, state, interaction, completion)

    // Bodies 3 and 5 keep their own target; the others run on the value they are invoked with.
    @Suppress("UNCHECKED_CAST")
    override fun create(`object`: Any?, p1: Continuation<*>): Continuation<Unit> = when (id) {
        // Each invocation gets a fresh instance carrying the same id, mutablePreferences and key,
        // so the receiver's own fields are left as they are.
        0, 1, 2, 4 -> InteractionTracker(id, `object`, mutablePreferences, key, p1 as Continuation<Any?>)
        else -> InteractionTracker(id, target, mutablePreferences, key, p1 as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        val lambda = this.create(p1, p2) as InteractionTracker
        val result = lambda.invokeSuspend(Result.success(Unit))
        // Only body 4 produces a meaningful Boolean, so only its result is passed back; every
        // other body yields Unit.
        return if (id == 4) result else Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(`object`: Result<Any?>): Any? {
        // Rethrows a failure handed to the continuation before any body runs; invoke always passes
        // success.
        `object`.getOrThrow()

        when(id){
            // For a mutablePreferences value of "abc", this writes the enum constant's name under
            // "join_interaction_state_abc".
            0 -> stringPreferencesKey("join_interaction_state_${mutablePreferences as String}").let{ (target as MutablePreferences).set(it, (key as InteractionState).name)}
            1 -> (target as MutablePreferences).set(
                        stringPreferencesKey(mutablePreferences as String),
                        key as String
            )
            // launchIn starts collection in the target scope and returns at once, so this body
            // finishes while every later scroll value still runs a FeedCoroutine.
            2 -> (mutablePreferences as SessionViewModel).scrollPositionFlow
                .onEach { FeedCoroutine(key as HeaderBinding, 1, it).run() }
                .launchIn(target as CoroutineScope)
            // A null response skips the callback; otherwise the callback gets a copy whose options
            // are rebuilt from the index and the current option count.
            3 -> (target as OptionsResponse?)?.let { response ->
                (mutablePreferences as (OptionsResponse) -> Unit).invoke(response.copy(response.options.buildOptionList(key as Int?, response.options.size)))
            }
            // Anything that is not a Draws destination is rejected without touching the view.
            4 -> if (target is TaggedItem) {
                ((mutablePreferences as DrawsFragmentBinding).root).post(TaskDispatcher(3, target, key as DrawsTypeFilterAdapter))
                return true
            } else {
                return false
            }
            else -> {
                val tracker = key as QuizzesInteraction
                val player = (mutablePreferences as QuizInteractionView)
                val file = (target as StoryPlayerView)
                // The event needs playback past position zero and an interaction not yet marked
                // viewed, so it is sent at most once per quiz view state.
                if(StoryPlayerView.getPlayerOf(file).currentPosition > 0L && ! player.interactionViewed){
                    // With no feed listener the event is skipped, but the viewed flag and time
                    // below are still set.
                    file.feedListener
                        ?.let{
                            (it as StoryFeedView).trackEvent(
                            JOINTrackingEvent.EVENT_INTERACTION_VIEW,
                            mapOf(
                                Pair("interaction_id",tracker.id),
                                Pair("interaction_type", tracker.type),
                                Pair("interaction_has_been_blocking", false),
                                Pair("interaction_is_already_completed", (player.state == InteractionState.ALREADY_COMPLETED)),
                                Pair("interaction_engage_type", "quiz-click"),
                                Pair("interaction_engage_value_1", player.asAnswered?.toString())
                            )
                        )}
                    player.interactionViewed = true
                    // Records the wall-clock milliseconds of the first counted view.
                    player.viewingTime = System.currentTimeMillis()
                }
            }
        }

        // Every body except 4 ends here.
        return Unit
    }
}
