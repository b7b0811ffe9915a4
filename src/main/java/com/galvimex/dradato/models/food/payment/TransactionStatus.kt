/*
 * Turns Paybox transaction status text into an enum, where one constant may accept several texts.
 */
package com.galvimex.dradato.models.food.payment

enum class TransactionStatus(vararg val status: String) {

    REFUNDED("Remboursé"),
    CANCELLED("Annulé"),
    TRANSACTION_CREATED("Autorisé"),
    CAPTURED("Capturé"),
    REJECTED("Refusé", "Rejet support"),
    CREDIT("Crédit"),
    CREDIT_CANCELLED("Crédit Annulé"),
    BALANCE_INQUIRY("Demande de solde (Carte cadeaux)"),

    UNKNOWN("")

    ;

    companion object {

        /**
         * Returns the first constant whose text list holds an exact match, so "Rejet support"
         * gives REJECTED; unmatched text yields UNKNOWN.
         */
        fun parseStatus(status: String): TransactionStatus {
            values().forEach { currentStatus ->
                if (currentStatus.status.contains(status))
                    return currentStatus
            }

            return UNKNOWN
        }
    }

}
