package app.ui

import android.view.View

/**
 * A button of the added-to-cart [popup]: kind 0 (see the cart) runs its view-cart action, any other
 * kind (keep shopping) its continue action; neither runs before the popup has been given it.
 */
class PopupButtonClickListener(
    private val popup: AddToCartPopup,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 0) popup.onViewCart?.invoke() else popup.onContinue?.invoke()
    }
}
