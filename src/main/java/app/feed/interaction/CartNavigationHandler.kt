/*
 * Closes the add-to-cart popup after the user picks see cart or continue shopping, reporting the
 * choice through onProductEngage. In both cases the popup is detached, the story is unblocked and
 * playback resumes.
 */
package app.feed.interaction

import app.ui.AddToCartPopup
import shopping.ProductAction
import shopping.ShoppingViewBase

class CartNavigationHandler(val engagement: ShoppingViewBase, val container: AddToCartPopup, val feed: StoryPlayerView, val kind: Int) : Function0<Unit> {
    /**
     * Handles See Cart (0) or Continue Shopping.
     */
    override fun invoke() {
        // Only kind 0 means see cart; every other value is treated as continue shopping.
        when(kind){
            0 -> {
                engagement.data.action = ProductAction.SEE_TO_CART
                engagement.onProductEngage?.invoke(engagement.data)
                (container.parent as? android.view.ViewGroup)?.removeView(container)
                // The story is unblocked before playback restarts in both branches.
                feed.applyStoryBlocked(false)
                feed.startPlayback()
                feed.feedListener
            }
            else -> {
                engagement.data.action = ProductAction.CONTINUE_SHOPPING
                engagement.onProductEngage?.invoke(engagement.data)
                (container.parent as? android.view.ViewGroup)?.removeView(container)
                feed.applyStoryBlocked(false)
                feed.startPlayback()
            }
        }
    }
}
