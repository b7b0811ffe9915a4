/*
 * Callbacks that run when a user acts on an interaction in a story: a quiz answer, a submitted
 * reply and a product tap. Each one sends tracking events through the host's optional feed
 * listener and moves the interaction view's state forward. On completion, engagingTime changes
 * from the start timestamp set at engage into the elapsed duration, so these handlers expect an
 * engage to have happened first.
 */
package app.feed.interaction

import app.analytics.AnalyticsModule
import app.answer.StoryAnswerView
import app.quiz2.QuizInteractionView
import shopping.ProductAction
import shopping.ProductInfo
import shopping.ShoppingViewBase
import com.telverio.androidsdk.internal.data.model.InteractionState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.QuizzesInteraction
import com.telverio.androidsdk.internal.data.model.ReplyInteraction
import com.telverio.androidsdk.internal.data.model.ShoppingInteraction
import kotlinx.coroutines.launch

/**
 * Handles a quiz result. The callback argument must be a Boolean, because the cast below throws
 * for any other type.
 */
internal class InteractionEngageHandler(
    private val host: StoryPlayerView,
    private val interaction: QuizzesInteraction,
    private val quizInteractionView: QuizInteractionView
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        val completed = value as Boolean
        quizInteractionView.apply {
            host.feedListener?.trackEvent(
                JOINTrackingEvent.EVENT_INTERACTION_COMPLETED, mapOf(
                    "interaction_id" to interaction.id,
                    "interaction_type" to interaction.type,
                    "interaction_has_been_blocking" to false,
                    "interaction_is_already_completed" to false,
                    "interaction_engage_type" to "quiz-click",
                    "interaction_engage_value_1" to completed.toString(),
                    "interaction_is_first_engage" to firstEngage,
                    "interaction_is_story_first_engage" to host.playbackStarted,
                    "interaction_engaging_time" to 0
                )
            )
            state = InteractionState.COMPLETED
            // Turns the start timestamp into elapsed time: an engage at 10000 ms and a completion
            // at 13500 ms store 3500.
            engagingTime = System.currentTimeMillis() - engagingTime
        }
    }
}

/**
 * Handles a submitted reply. It sends the answer in the background and records completion at once,
 * without waiting for the send to finish.
 */
internal class ReplyAnswerHandler(
    private val interaction: ReplyInteraction,
    private val host: StoryPlayerView,
    private val interactionView: StoryAnswerView
) : (String) -> Unit {

    override fun invoke(userAnswer: String) {
        val viewModel = interactionView.viewModel
        // A null id falls back to an empty string so the send call always receives a non-null
        // String.
        val interactionId = interaction.id ?: ""
        // The send runs on the view model's dispatcher in the shared scope. This method returns
        // before the send finishes, and the tracking below does not depend on its outcome.
        AnalyticsModule.getGraphScope().launch(viewModel.dispatcher) {
            viewModel.sendAnswer(interactionId, userAnswer)
        }
        host.feedListener?.trackEvent(
            JOINTrackingEvent.EVENT_INTERACTION_COMPLETED, mapOf(
                "interaction_id" to interaction.id,
                "interaction_type" to interaction.type,
                "interaction_has_been_blocking" to interactionView.interactionHasBeenBlocking,
                "interaction_is_already_completed" to false,
                "interaction_engage_type" to "form-submit",
                "interaction_is_first_engage" to true,
                "interaction_is_story_first_engage" to host.playbackStarted,
                "interaction_engaging_time" to 0
            )
        )
        interactionView.state = InteractionState.COMPLETED
        interactionView.engagingTime = System.currentTimeMillis() - interactionView.engagingTime
    }
}

/**
 * Handles a product tap. It records a product engage event and an interaction engage event, and
 * redirect products also record completion.
 */
internal class ProductEngageHandler(
    private val shoppingView: ShoppingViewBase,
    private val host: StoryPlayerView,
    private val interaction: ShoppingInteraction
) : (ProductInfo) -> Unit {

    override fun invoke(product: ProductInfo) {
        // Add-to-cart and redirect count as completing actions. Nothing here clears the flag, so
        // it stays set for later taps.
        if (shoppingView.data.action == ProductAction.ADD_TO_CART || shoppingView.data.action == ProductAction.REDIRECT) {
            shoppingView.completionEngage = true
        }
        host.feedListener?.trackEvent(
            JOINTrackingEvent.EVENT_PRODUCT_ENGAGE, mapOf(
                "interaction_id" to interaction.id,
                "interaction_type" to interaction.type,
                "product_id" to product.id,
                "product_variant" to product.variant,
                "product_engage_type" to product.action?.value,
                "product_engage_url" to product.href,
                "product_engage_label" to product.title,
                "product_is_first_engage" to shoppingView.firstEngage,
                "product_is_completion_engage" to shoppingView.completionEngage,
                "product_price" to product.price,
                "product_base_price" to product.price,
                "product_final_price" to product.variantPrice,
                "product_quantity" to 1,
                "currency" to product.currency
            )
        )
        // This event uses the product's action as its engage type and takes its completion fields
        // from the same completionEngage flag.
        host.feedListener?.trackEvent(
            JOINTrackingEvent.EVENT_INTERACTION_ENGAGE, mapOf(
                "interaction_id" to interaction.id,
                "interaction_type" to interaction.type,
                "interaction_has_been_blocking" to host.interactionHasBeenBlocking,
                "interaction_is_already_completed" to shoppingView.completionEngage,
                "interaction_engage_type" to product.action?.value,
                "interaction_is_first_engage" to shoppingView.firstEngage,
                "interaction_is_story_first_engage" to host.playbackStarted,
                "interaction_is_completion_engage" to shoppingView.completionEngage
            )
        )
        shoppingView.state = InteractionState.ENGAGED
        shoppingView.engagingTime = System.currentTimeMillis()
        // firstEngage is cleared only after both events so that they report whether this was the
        // first tap.
        shoppingView.firstEngage = false
        // A redirect completes the interaction right away
        if (shoppingView.data.action == ProductAction.REDIRECT) {
            // Redirect sends completion straight after engage, so the engagingTime set just above
            // gives a duration close to zero.
            host.feedListener?.trackEvent(
                JOINTrackingEvent.EVENT_INTERACTION_COMPLETED, mapOf(
                    "interaction_id" to interaction.id,
                    "interaction_type" to interaction.type,
                    "interaction_has_been_blocking" to shoppingView.interactionHasBeenBlocking,
                    "interaction_is_already_completed" to false,
                    "interaction_engage_type" to shoppingView.data.action?.value,
                    "interaction_is_first_engage" to true,
                    "interaction_is_story_first_engage" to host.playbackStarted,
                    "interaction_engaging_time" to 0
                )
            )
            shoppingView.state = InteractionState.COMPLETED
            shoppingView.engagingTime = System.currentTimeMillis() - shoppingView.engagingTime
            if (product.id != null) {
                host.feedListener
            }
        }
    }
}
