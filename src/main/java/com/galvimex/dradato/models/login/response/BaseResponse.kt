/*
 * Base for response models. Gson fills code, message and userFriendlyMessage, and each stays null
 * when the JSON lacks it.
 */
package com.galvimex.dradato.models.login.response

import com.google.gson.annotations.SerializedName

open class BaseResponse {
	@SerializedName("code")
	var code: String? = null
		private set

	@SerializedName("message")
	var message: String? = null
		private set

	@SerializedName("userFriendlyMessage")
	var userFriendlyMessage: String? = null
		private set
}
