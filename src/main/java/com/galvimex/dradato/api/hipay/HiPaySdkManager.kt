/*
 * Wraps the HiPay SDK's callback clients in RxJava Singles for two payment steps: tokenizing a
 * card, then authorizing an order. The token produced by createCardToken is what createOrder takes
 * as cardToken, together with a caller-supplied signature. Each Single creates its SDK client only
 * when subscribed. It emits from the SDK callback and cancels the client's operation once a result
 * arrives.
 */
package com.galvimex.dradato.api.hipay

import android.content.Context

import com.hipay.fullservice.core.client.GatewayClient
import com.hipay.fullservice.core.client.SecureVaultClient
import com.hipay.fullservice.core.client.interfaces.callbacks.OrderRequestCallback
import com.hipay.fullservice.core.client.interfaces.callbacks.SecureVaultRequestCallback
import com.hipay.fullservice.core.models.PaymentCardToken
import com.hipay.fullservice.core.models.Transaction
import com.hipay.fullservice.core.models.TransactionRelatedItem
import com.hipay.fullservice.core.requests.order.OrderRelatedRequest
import com.hipay.fullservice.core.requests.payment.CardTokenPaymentMethodRequest

import io.reactivex.Single

class HiPaySdkManager(private val context: Context?) {

    companion object {
        private const val CURRENCY = "EUR"
        private const val DESCRIPTION = "order"
    }

    fun createCardToken(cardNumber: String, cvv: String, expirationMonth: String, expirationYear: String): Single<PaymentCardToken> {
        // Nothing runs until subscription, and each subscribe sends the card details to the SDK
        // again.
        return Single.create { emitter ->
            val client = SecureVaultClient(context)
            val callback = object : SecureVaultRequestCallback() {
                override fun onSuccess(paymentCardToken: PaymentCardToken) {
                    client.cancelOperation(context)
                    emitter.onSuccess(paymentCardToken)
                }

                override fun onError(error: Exception) {
                    // fillInStackTrace records the current stack into the same exception and
                    // returns it, which is then emitted.
                    emitter.onError(error.fillInStackTrace())
                    client.cancelOperation(context)
                }
            }
            client.generateToken(cardNumber, expirationMonth, expirationYear, "", cvv, true, callback)
        }
    }

    /**
     * Authorize payment for order
     */
    fun createOrder(signature: String, orderIdValue: String, cardToken: String, amountValue: Float, paymentProduct: String): Single<Transaction> {
        // Each subscription builds a new request and client and submits the order again, so
        // resubscribing repeats the authorization.
        return Single.create { emitter ->
            val cardTokenPaymentMethodRequest = CardTokenPaymentMethodRequest(cardToken, Transaction.ECI.SecureECommerce, CardTokenPaymentMethodRequest.AuthenticationIndicator.IfAvailable)
            val orderRequest = HiPayOrderRequest().apply {
                // The Float amount is passed straight through, and CURRENCY fixes every order to
                // EUR.
                setAmount(amountValue)
                setCurrency(CURRENCY)
                setOrderId(orderIdValue)
                setShortDescription(DESCRIPTION)
                setOperation(OrderRelatedRequest.OrderRequestOperation.Authorization)
                setPaymentProductCode(paymentProduct)
                setPaymentMethod(cardTokenPaymentMethodRequest)
                setDeviceChannel(1)
            }
            val client = GatewayClient(context)
            val callback = object : OrderRequestCallback() {
                override fun onSuccess(transaction: Transaction) {
                    client.cancelOperation(context)
                    // A successful SDK call still fails the Single unless the status is Authorized
                    // or CardholderEnrolled. Any other status reaches onError as a bare Throwable
                    // with no message or transaction attached.
                    if (transaction.status != TransactionRelatedItem.TransactionStatus.TransactionStatusAuthorized
                            && transaction.status != TransactionRelatedItem.TransactionStatus.TransactionStatusCardholderEnrolled) {
                        emitter.onError(Throwable())
                    } else {
                        emitter.onSuccess(transaction)
                    }
                }

                override fun onError(error: Exception) {
                    // Unlike createCardToken, this cancels the client before emitting the error.
                    client.cancelOperation(context)
                    emitter.onError(error.fillInStackTrace())
                }
            }
            client.requestNewOrder(orderRequest, signature, callback)
        }
    }
}
