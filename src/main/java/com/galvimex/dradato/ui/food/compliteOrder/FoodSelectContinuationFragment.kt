/*
 * Continues an existing order. When the user confirms their food choices, the selected items are
 * sent to the basket given at creation, and a loader covers the screen while the request runs.
 * Success and failure both end on the current paid orders screen. The fragment serves as the
 * presenter's view. The presenter is created together with the fragment and unsubscribed when the
 * fragment's view is destroyed.
 */
package com.galvimex.dradato.ui.food.compliteOrder

import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil

import com.galvimex.kotlin.extensions.withArguments
import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.DialogPaymentSuccessBinding
import com.galvimex.dradato.models.food.FoodOrderItem
import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.ui.base.BaseFragment
import com.galvimex.dradato.ui.food.FoodOrderListener
import com.galvimex.dradato.ui.food.FoodSelectFragment

class FoodSelectContinuationFragment : FoodSelectFragment(), Contract.View {
    /**
     * This is lazy, so arguments are read only on first use, after newInstance has attached them.
     * Creating the fragment without arguments makes that first access throw.
     */
    private val basketId: String?                                 by lazy { arguments!!.getString(BASKET_ID) }
    val presenter = Presenter(this)
    /**
     * Builds the list in the order main dish, drink, dessert, skipping any course that is null. If
     * all three are null, an empty list is still sent. Nothing is sent when the basket id is
     * missing.
     */
    override fun onValidate(foodOrderItem: FoodOrderItem) {
        val list = mutableListOf<FoodItem>()
        foodOrderItem.mainDish?.let { list.add(it) }
        foodOrderItem.drink?.let { list.add(it) }
        foodOrderItem.dessert?.let { list.add(it) }
        basketId?.let { presenter.updateOrder(it, list) }
    }

    /**
     * Called before super, so the presenter is unsubscribed while the fragment's view still
     * exists.
     */
    override fun onDestroyView() {
        presenter.unsubscribe()
        super.onDestroyView()
    }

    override fun showLoading() {
        // Needs the fragment's view to exist. The presenter calls this as soon as the request is
        // subscribed.
        view!!.findViewById<FrameLayout>(R.id.loader).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        view!!.findViewById<FrameLayout>(R.id.loader).visibility = View.GONE
    }

    // On failure the user is sent to the current paid orders; the message is not shown
    override fun showErrorMessage(message: String) {
        foodOrderListener?.openCurrentPaidOrders()
    }

    override fun showSuccessMessage() {
        showSuccessDialog()
    }

    private fun showSuccessDialog() {
        val binding = DataBindingUtil.inflate<DialogPaymentSuccessBinding>(
            layoutInflater,
            R.layout.dialog_payment_success,
            null,
            false
        )
        // Hides the email confirmation label of the shared payment-success layout for this flow.
        binding.confirmEmailSentLabel.visibility = View.GONE
        // Navigation runs in the dismiss listener, not in the OK handler. So OK, back and a tap
        // outside the dialog all lead to the current paid orders.
        val dialog1 = AlertDialog.Builder(context!!)
            .setView(binding.root)
            .setOnDismissListener { foodOrderListener?.openCurrentPaidOrders() }
            .show()
        binding.ok.setOnClickListener { dialog1.dismiss() }
    }

    companion object {
        private const val BASKET_ID = "basket_id"

        /**
         * Stores the order item under a fixed key and the basket id under BASKET_ID. The result is
         * cast to BaseFragment for callers.
         */
        fun newInstance(foodOrderItem: FoodOrderItem, basketId: String): BaseFragment {
            val fragment = FoodSelectContinuationFragment()
            return fragment.withArguments {
                putSerializable("extra_order_item", foodOrderItem)
                putString(BASKET_ID, basketId)
            } as BaseFragment
        }
    }
}
