/*
 * Declares the contract between the food payment screen and its presenter. The presenter runs the
 * payment, cancel and validation flows, and the View receives one callback for each outcome.
 */
package com.galvimex.dradato.ui.food.payment

import com.galvimex.dradato.models.mvp.BasePresenter
import com.galvimex.dradato.services.payment.FoodTransaction

interface FoodPaymentContract {

    interface View {
        fun show3DSecurePage(transaction: FoodTransaction)
        fun showSuccessDialog()
        fun showCancelMessage()
        fun showErrorMessage()
        fun showErrorValidationMessage(message: String?)
        fun onValidationSuccess()
    }

    interface Presenter : BasePresenter {
        fun startPayment(cardNumber: String, cvv: String, expiationMonth: String, expiationYear: String)
        fun cancelTransaction(withErrorMessage: Boolean)
        fun checkValidation(orderId: Long)
        /**
         * In FoodPaymentPresenter, this resumes a payment after the 3-D Secure page using the
         * saved transaction, while checkValidation looks an order up by id.
         */
        fun startValidation(transaction: FoodTransaction)
    }
}
