/*
 * Runs a card payment for the current food order. A backend order signature and a HiPay card token
 * are requested together, then a HiPay order is created. The view is then either sent to 3-D
 * Secure or the order is validated with the backend at once. Results are written onto the shared
 * transaction object, and cancelTransaction later reads its reference. The paymentCompleted flag
 * makes a cancel do nothing once a flow has finished. Each flow keeps its own Disposable, and
 * unsubscribe releases all four.
 */
package com.galvimex.dradato.ui.food.payment

import com.hipay.fullservice.core.models.PaymentCardToken
import com.hipay.fullservice.core.models.TransactionRelatedItem
import com.galvimex.dradato.api.RgApi
import com.galvimex.dradato.api.hipay.HiPaySdkManager
import com.galvimex.dradato.models.food.response.SignatureOrderResponse
import com.galvimex.dradato.services.payment.FoodTransaction
import com.galvimex.dradato.utils.FoodOrderManager
import com.galvimex.dradato.utils.getErrorResponse

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class FoodPaymentPresenter(private val view: FoodPaymentContract.View, private val hiPaySdkManager: HiPaySdkManager) :
        FoodPaymentContract.Presenter {

    companion object {
        private const val CURRENCY = "EUR"

        private const val CANCELED_STATUS = "canceled"
    }

    /**
     * unsubscribe disposes all four. cancelTransaction also disposes the payment and cancel ones,
     * and the validate and check flows dispose their previous request before starting a new one.
     */
    private var paymentDisposable: Disposable? = null
    private var cancelDisposable: Disposable? = null
    private var validateDisposable: Disposable? = null
    private var checkValidateDisposable: Disposable? = null
    /**
     * Only startPayment writes this object, filling the cart and card fields first and the order
     * result later. cancelTransaction reads its transactionReference, while startValidation uses
     * its argument instead.
     */
    private var transaction = FoodTransaction()
    private var price = 0f
    /**
     * This starts false, so a cancel before any payment still sends a cancel request.
     */
    private var paymentCompleted = false

    override fun unsubscribe() {
        paymentDisposable?.dispose()
        cancelDisposable?.dispose()
        validateDisposable?.dispose()
        checkValidateDisposable?.dispose()
    }

    override fun startPayment(cardNumber: String, cvv: String, expiationMonth: String, expiationYear: String) {
        val foodOrder = FoodOrderManager.getFoodOrder()
        // This price is computed once and sent as a string, so 12.5f becomes "12.5". A null
        // basketId gives cartId 0 and an empty basket id in the signature request.
        price = foodOrder.calculatePrice()
        transaction.cartId = foodOrder.basketId ?: 0L
        transaction.amount = price.toString()
        transaction.creditCard = cardNumber

        // zipWith waits for both the signature and the card token, so a failure of either goes
        // straight to the error handler. A null signature is passed on as "".
        paymentDisposable = RgApi.instadiaApiManager.signatureOrder(foodOrder.basketId?.toString() ?: "", price.toString(), CURRENCY)
                .zipWith(hiPaySdkManager.createCardToken(cardNumber, cvv, expiationMonth, expiationYear),
                        BiFunction { signatureResponse: SignatureOrderResponse, cardToken: PaymentCardToken ->
                            Pair(signatureResponse.signature ?: "", cardToken)
                        })
                .flatMap { pair ->
                    hiPaySdkManager.createOrder(pair.first, foodOrder.basketId?.toString().orEmpty(), pair.second.token,
                            foodOrder.calculatePrice(), pair.second.brand)
                }
                .flatMap { orderResponse ->
                    transaction.status = orderResponse.status.name
                    transaction.state = orderResponse.state.name
                    transaction.message = orderResponse.message
                    transaction.forwardUrl = orderResponse.forwardUrl?.toString().orEmpty()
                    transaction.transactionReference = orderResponse.transactionReference

                    // An enrolled cardholder needs 3-D Secure, so the chain stops as pending
                    // instead of validating. Every other status is validated immediately.
                    if (orderResponse.status == TransactionRelatedItem.TransactionStatus.TransactionStatusCardholderEnrolled) {
                        Single.just(PaymentResponse(transaction, PaymentStatus.PENDING_3D_SECURE))
                    } else {
                        doValidate(transaction)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    when (response.status) {
                        // The transaction is saved so startValidation can resume it after the 3-D
                        // Secure page. paymentCompleted stays false so the pending payment can
                        // still be cancelled.
                        PaymentStatus.PENDING_3D_SECURE -> {
                            paymentCompleted = false
                            FoodOrderManager.saveTransaction(response.transaction)
                            view.show3DSecurePage(response.transaction)
                        }
                        // On success, both the food order and the stored transaction are cleared.
                        PaymentStatus.SUCCESS -> {
                            paymentCompleted = true
                            FoodOrderManager.clearFoodOrder()
                            FoodOrderManager.clearTransaction()
                            view.showSuccessDialog()
                        }
                        // A cancel keeps the food order for another attempt and clears only the
                        // transaction.
                        PaymentStatus.CANCEL -> {
                            paymentCompleted = true
                            FoodOrderManager.clearTransaction()
                            view.showCancelMessage()
                        }
                        else -> {

                        }
                    }
                }, {
                    // This is reached by failures of the signature, token, order-creation or
                    // fallback cancel requests. Validation failures themselves arrive as CANCEL.
                    paymentCompleted = true
                    view.showErrorMessage()
                })
    }

    override fun cancelTransaction(withErrorMessage: Boolean) {
        // A finished flow has nothing left to cancel.
        if (paymentCompleted) {
            return
        }
        // The running payment is disposed so its result cannot reach the view after a cancel.
        paymentDisposable?.dispose()
        cancelDisposable?.dispose()
        // The stored transaction is cleared only after the cancel request succeeds. The view hears
        // of the cancel only when withErrorMessage is true, and then the same message is shown on
        // success and on failure.
        cancelDisposable = RgApi.instadiaApiManager.cancel(transaction.transactionReference.orEmpty())
                .map { FoodOrderManager.clearTransaction() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (withErrorMessage) {
                        view.showErrorMessage()
                    }
                }, {
                    if (withErrorMessage) {
                        view.showErrorMessage()
                    }
                })
    }

    override fun checkValidation(orderId: Long) {
        checkValidateDisposable?.dispose()
        checkValidateDisposable = RgApi.instadiaApiManager.checkOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.onValidationSuccess()
                }, {
                    // Only an HttpException whose body parses to an error response yields a
                    // message; every other error passes null.
                    view.showErrorValidationMessage((it as? HttpException)?.response()?.getErrorResponse()?.userFriendlyMessage)
                })
    }

    // A failed validation cancels the transaction and reports it as cancelled
    private fun doValidate(transaction: FoodTransaction): Single<PaymentResponse> = RgApi.instadiaApiManager.validateOrder(transaction)
            .map {
                PaymentResponse(transaction, PaymentStatus.SUCCESS)
            }.onErrorResumeNext(Function<Throwable, Single<PaymentResponse>> {
                // If this cancel request also fails, its error reaches the subscriber's error
                // handler.
                RgApi.instadiaApiManager.cancel(transaction.transactionReference.orEmpty())
                        .map {
                            PaymentResponse(transaction, PaymentStatus.CANCEL)
                        }
            })

    /**
     * On success the food order and transaction are cleared as in startPayment, while a cancel
     * clears only the transaction.
     */
    override fun startValidation(transaction: FoodTransaction) {
        validateDisposable?.dispose()
        validateDisposable = doValidate(transaction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    when (response.status) {
                        PaymentStatus.SUCCESS -> {
                            paymentCompleted = true
                            FoodOrderManager.clearFoodOrder()
                            FoodOrderManager.clearTransaction()
                            view.showSuccessDialog()
                        }
                        PaymentStatus.CANCEL -> {
                            FoodOrderManager.clearTransaction()
                            view.showCancelMessage()
                        }
                        else -> {

                        }
                    }
                }, {
                    // This is reached only when the fallback cancel inside doValidate fails too.
                    paymentCompleted = true
                    view.showErrorMessage()
                })
    }

    /**
     * This pairs the transaction with the outcome so that one subscriber can branch on the status.
     */
    inner class PaymentResponse(
            val transaction: FoodTransaction,
            val status: PaymentStatus
    )

    /**
     * doValidate only produces SUCCESS or CANCEL, and PENDING_3D_SECURE comes only from
     * startPayment.
     */
    enum class PaymentStatus {
        SUCCESS,
        PENDING_3D_SECURE,
        CANCEL
    }

    override fun subscribe() {

    }
}
