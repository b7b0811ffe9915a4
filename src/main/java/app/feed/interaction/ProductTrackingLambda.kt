/*
 * Sends a product tracking event to the view's feed listener, if one is set. Type 0 reports
 * EVENT_PRODUCT_LOADED and any other type reports EVENT_PRODUCT_VIEW, with the same payload built
 * from the interaction and the product. The argument must be a ProductInfo, or the cast throws
 * before anything is sent.
 */
package app.feed.interaction

import com.telverio.androidsdk.internal.data.model.JOINTrackingEvent
import com.telverio.androidsdk.internal.data.model.ShoppingInteraction
import kotlin.jvm.internal.Lambda
import shopping.ProductInfo

class ProductTrackingLambda(
    val playerView: StoryPlayerView,
    val interaction: ShoppingInteraction,
    val type: Int,
) : Lambda<Any>(1), Function1<Any?, Any> {
    public override operator fun invoke(product: Any?): Any {
        when(this.type) {
            0 -> {
                // Both product_price and product_base_price take product.price; only
                // product_final_price uses variantPrice.
                this.playerView.feedListener?.trackEvent(JOINTrackingEvent.EVENT_PRODUCT_LOADED,
                    mapOf(Pair("interaction_id", this.interaction.id),
                        Pair("interaction_type", this.interaction.type),
                        Pair("product_id", (product as ProductInfo).id),
                        Pair("product_price", product.price),
                        Pair("product_base_price", product.price),
                        Pair("product_final_price", product.variantPrice),
                        Pair("currency", product.currency)))
            }
            else -> {
                this.playerView.feedListener?.trackEvent(JOINTrackingEvent.EVENT_PRODUCT_VIEW,
                    mapOf(Pair("interaction_id", this.interaction.id),
                        Pair("interaction_type", this.interaction.type),
                        Pair("product_id", (product as ProductInfo).id),
                        Pair("product_price", product.price),
                        Pair("product_base_price", product.price),
                        Pair("product_final_price", product.variantPrice),
                        Pair("currency", product.currency)))
            }
        }
        // Unit is returned in every case, even when no listener is set and nothing is tracked.
        return Unit
    }
}
