/*
 * Counts a response as an auth error only when code equals "user-101". A null code gives false.
 */
package com.galvimex.dradato.models.login.response

fun BaseResponse.isAuthError() : Boolean {
	return code == "user-101"
}
