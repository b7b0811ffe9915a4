package shopping

import android.app.Dialog
import android.view.View
import com.bumptech.glide.ShoppingProductController

/**
 * The click on the dim overlay behind a product's details sheet: it dismisses the sheet's dialog,
 * whose dismiss listener then fades the overlay out. [kind] is 1, the one use there is.
 */
class ControllerClickListener(
    private val controller: ShoppingProductController,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        (controller.g as Dialog?)?.dismiss()
    }
}
