/*
 * Handles an add-to-cart request for one offer id by resolving which variant or product it refers
 * to, then either resetting the add-to-cart button's loading state or recording the engagement. On
 * success it fills the shared engagement data, notifies onProductEngage, sends a product
 * add-to-cart event and an interaction-completed event through the feed listener, and marks the
 * interaction completed.
 */
package app.feed.interaction

import android.view.View
import com.bumptech.glide.ShoppingProductController
import com.telverio.androidsdk.internal.data.model.InteractionState
import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.ShoppingInteraction
import com.telverio.androidsdk.internal.data.model.ShoppingProductData
import com.telverio.androidsdk.internal.ui.feed.interaction.shopping.component.ActionShoppingButton
import com.galvimex.androlandgarros.R
import shopping.ProductAction
import shopping.ShoppingViewBase

class AddToCartHandler(val product : ShoppingProductData, val holder: ShoppingProductController, val engagement: ShoppingViewBase, val feed: StoryPlayerView, val interaction: ShoppingInteraction) : Function1<String, Unit>{
    /**
     * Will match Variant or Product to interact with offerId.
     */

    override fun invoke(offerId: String) {
        // Takes the first variant whose offerId or id equals the argument; a null variants list or
        // no match leaves this null.
        val selectedVariant = product.variants?.find { it?.offerId == offerId || it?.id == offerId }
        // Falls back in order: the variant's offerId, then the product's offerId, then the raw
        // argument, so a variant matched only by id but lacking an offerId reports the product's
        // offerId.
        val selectedId = selectedVariant?.offerId ?: product.offerId ?: offerId

        val vpPrice = selectedVariant?.price?.value

        // Blank means whitespace or empty; the loading spinner is cleared so the button becomes
        // usable again.
        if (selectedId.isBlank()) {
            // Failed
            (this.holder.rootView as View?)?.findViewById<ActionShoppingButton>(R.id.addToCartButton)?.let {
                it.setLoadingState(false)
            }
        } else {
            // Success
            engagement.data.price = vpPrice?.toDoubleOrNull()
            engagement.data.action = ProductAction.ADD_TO_CART
            engagement.data.variant = selectedId
            engagement.data.href = product.link
            engagement.data.title = product.title
            engagement.onProductEngage?.invoke(engagement.data)
            // The final price comes from the matched variant and is null when no variant matched,
            // while both base fields repeat the product price.
            feed.feedListener?.trackEvent(JOINTrackingEvent.EVENT_PRODUCT_ADD_TO_CART,
                mapOf(Pair( "interaction_id", interaction.id),
                    Pair( "interaction_type", interaction.type),
                    Pair( "product_id", product.id),
                    Pair( "product_variant", selectedId),
                    Pair( "product_price", product.price?.value),
                    Pair( "product_base_price", product.price?.value),
                    Pair( "product_final_price", vpPrice),
                    Pair( "currency", product.price?.currency)))
            feed.feedListener
            feed.feedListener?.let {
                // The engage type is read from the action set above, so this event must follow
                // that assignment.
                it.trackEvent(
                    JOINTrackingEvent.EVENT_INTERACTION_COMPLETED, mapOf(
                        Pair("interaction_id", interaction.id),
                        Pair("interaction_type", interaction.type),
                        Pair("interaction_has_been_blocking", engagement.interactionHasBeenBlocking),
                        Pair("interaction_is_already_completed", false),
                        Pair("interaction_engage_type", engagement.data.action?.value),
                        Pair("interaction_is_first_engage", true),
                        Pair("interaction_is_story_first_engage", feed.playbackStarted),
                        Pair("interaction_engaging_time", 0)
                    )
                )
            }
            engagement.state = InteractionState.COMPLETED
            // Turns the stored start timestamp into elapsed time, e.g. a start of 1000 ms with a
            // current time of 4000 ms gives 3000.
            engagement.engagingTime = System.currentTimeMillis() - engagement.engagingTime
        }
    }

}
