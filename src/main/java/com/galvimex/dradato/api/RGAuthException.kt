/*
 * Unchecked exception whose message is "token expired" when given none or null.
 */
package com.galvimex.dradato.api

class RGAuthException(msg: String? = null) : RuntimeException(msg ?: "token expired")
