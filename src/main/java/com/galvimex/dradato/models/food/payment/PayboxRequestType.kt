package com.galvimex.dradato.models.food.payment

/**
 * //TYPE | Type de requête
・00001 : Autorisation
・00002 : Do capture
・00017 : CHECK transaction
・00014 : Refund transaction
 */
enum class PayboxRequestType(val type: String) {

    /**
     * Each value holds the five-digit Paybox request type code listed above.
     */
    AUTHORIZATION("00001"),
    DO_CAPTURE("00002"),
    CHECK_TRANSACTION_STATUS("00017"),
    REFUND_TRANSACTION("00014")
}
