package app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.galvimex.androlandgarros.R

/**
 * The "added to cart" card laid over a shoppable story (its content is popup_added_to_cart); its
 * two buttons lead to the cart or back to the story.
 */
class AddToCartPopup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    fun setOnViewCart(action: () -> Unit) {
        findViewById<View>(R.id.seeCartButton)?.setOnClickListener { action() }
    }

    fun setOnContinue(action: () -> Unit) {
        findViewById<View>(R.id.continueButton)?.setOnClickListener { action() }
    }
}
