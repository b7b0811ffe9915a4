package com.galvimex.dradato.models.food.payment

class ResponsePayment(
        val numTrans: String,
        // identifiant de la transaction chez paybox
        val numAppel: String,
        // code erreur
        code: String,
        // etat de la transaction
        transactionStatus: String,
        val isFromSecondaryServer: Boolean = false

) {

    /**
     * Raw strings are parsed once at construction; unrecognised values become UNKNOWN rather than
     * failing.
     */
    val code = PayboxResponseCode.parseCode(code)
    val transactionStatus = TransactionStatus.parseStatus(transactionStatus)

}
