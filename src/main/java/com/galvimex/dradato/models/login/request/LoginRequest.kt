/*
 * Wraps a login and password into the "credential" object sent for sign-in, passing the password
 * through RequestUtils.md5 first.
 */
package com.galvimex.dradato.models.login.request

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.BaseRequest
import com.galvimex.dradato.utils.RequestUtils

class LoginRequest(login: String, password: String) : BaseRequest {

	private class Credential(
		@SerializedName("login")
		val login: String,
		@SerializedName("password")
		val password: String
	)

	@SerializedName("credential")
	private val credential: Credential = Credential(login, RequestUtils.md5(password))
}
