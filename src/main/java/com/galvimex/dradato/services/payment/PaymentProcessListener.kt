/*
 * Callbacks for one payment run. Each outcome callback receives the affected FoodTransaction.
 */
package com.galvimex.dradato.services.payment

interface PaymentProcessListener {
    fun onPaymentStart()
    fun paymentSuccess(transaction: FoodTransaction)
    fun paymentFailed(transaction: FoodTransaction)
    fun connectionError(transaction: FoodTransaction)
}
