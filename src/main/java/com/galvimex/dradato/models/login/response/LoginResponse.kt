/*
 * Login response that adds the User read from the "user" key. It is null when that key is absent.
 */
package com.galvimex.dradato.models.login.response

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.login.User

class LoginResponse : BaseResponse() {

	@SerializedName("user")
	var user: User? = null
		private set
}
