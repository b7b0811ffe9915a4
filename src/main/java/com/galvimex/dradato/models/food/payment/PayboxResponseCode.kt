/*
 * Names the result codes a Paybox reply can carry, so callers can branch on an enum instead of on
 * raw strings.
 */
package com.galvimex.dradato.models.food.payment

enum class PayboxResponseCode(val code: String) {

    SUCCESS("00000"),
    INTERNAL_CONNECTION_ERROR("00001"),
    INTERNAL_ERROR_PAYBOX("00003"),
    INVALID_CARDHOLDER_NUMBER("00004"),
    INVALID_DATE("00007"),
    INVALID_EXPIRY("00008"),
    INVALID_CVV("00020"),

    TRANSACTION_NOT_FOUND("00018"),
    CARD_NOT_AUTHORIZED("00021"),

    TIMEOUT("00097"),
    INTERNAL_TIMEOUT("00098"),

    UNKNOWN("")

    ;

    companion object {

        /**
         * Does an exact, case-sensitive scan in declaration order; any string that matches no
         * listed code yields UNKNOWN rather than null.
         */
        fun parseCode(code: String): PayboxResponseCode {
            values().forEach { currentCode ->
                if (currentCode.code == code)
                    return currentCode
            }

            return UNKNOWN
        }
    }

}
