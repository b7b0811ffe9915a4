/*
 * Lifecycle states a payment moves through, starting from INITIAL.
 */
package com.galvimex.dradato.services.payment

enum class LocalTransactionStatus {
    INITIAL,
    IN_PROGRESS,
    CAPTURED,
    VALIDATED,
    REFUNDING,
    REFUNDED,
    ERROR,
    CONNECTION_ERROR
}
