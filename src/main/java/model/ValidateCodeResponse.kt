package model

/** The server's answer to a ticket code check: the message to show. */
data class ValidateCodeResponse(val message: String?)
