package app.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The "added to cart" card laid over a shoppable story (its content is popup_added_to_cart); its
 * two buttons, through their [PopupButtonClickListener], lead to the cart or back to the story.
 */
class AddToCartPopup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var onViewCart: (() -> Unit)? = null
        private set

    var onContinue: (() -> Unit)? = null
        private set

    fun setOnViewCart(action: () -> Unit) {
        onViewCart = action
    }

    fun setOnContinue(action: () -> Unit) {
        onContinue = action
    }
}
