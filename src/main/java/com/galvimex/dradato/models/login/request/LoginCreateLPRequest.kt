/*
 * Builds the request body for creating a login. The constructor arguments are packed into a nested
 * User object, which Gson writes under the "user" key.
 */
package com.galvimex.dradato.models.login.request

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.BaseRequest
import com.galvimex.dradato.utils.RequestUtils

class LoginCreateLPRequest(
	idCrm: String,
	login: String,
	questionId: String,
	answer: String,
	pwd: String,
	receiveLetters: Boolean
) : BaseRequest {

	class User(
		@SerializedName("idCrm")
		val idCrm: String,
		@SerializedName("idLogin")
		val login: String,
		@SerializedName("idQuestion")
		val questionId: String,
		@SerializedName("personalAnswer")
		val answer: String,
		@SerializedName("encryptedPwd")
		val pwd: String,
		@SerializedName("optinFFT")
		val optinFFt: String
	)

	/**
	 * The password is stored only after RequestUtils.md5. receiveLetters becomes the string "1"
	 * for true or "0" for false, sent as optinFFT.
	 */
	@SerializedName("user")
	private val user: User = User(
		idCrm = idCrm,
		login = login,
		questionId = questionId,
		answer = answer,
		pwd = RequestUtils.md5(pwd),
		optinFFt = if(receiveLetters) "1" else "0")
}
