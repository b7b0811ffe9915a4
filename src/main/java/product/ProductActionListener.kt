package product

import app.feed.interaction.StoryPlayerView
import shopping.ShoppingViewBase

/**
 * The product sheet's close callback (kind 1, for [listener]'s products): a sheet closed without
 * an add-to-cart (false) unblocks the story under it, which plays on.
 */
class ProductActionListener(kind: Int, private val feed: StoryPlayerView, private val listener: ShoppingViewBase) : (Boolean) -> Unit {

    override fun invoke(addedToCart: Boolean) {
        if (!addedToCart) {
            feed.applyStoryBlocked(false)
            feed.startPlayback()
        }
    }
}
