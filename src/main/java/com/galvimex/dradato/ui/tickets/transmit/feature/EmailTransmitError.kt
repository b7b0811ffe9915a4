/*
 * Ways an email transmit can fail: an API error with optional text, or a wrong format.
 */
package com.galvimex.dradato.ui.tickets.transmit.feature

sealed interface EmailTransmitError {
    data class ApiError(val description: String?) : EmailTransmitError
    object WrongFormat : EmailTransmitError
}
