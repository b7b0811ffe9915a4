/*
 * Names HiPay error codes by their string value. CVC_MISSING is the only case.
 */
package com.galvimex.dradato.api.hipay

enum class HiPayError(val code: String) {
    CVC_MISSING("4010206")
}
