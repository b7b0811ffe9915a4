/*
 * Builds a request body with a user's civility, names, birth date, email and language, nested
 * under "user" for Gson.
 */
package com.galvimex.dradato.models.login.request

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.BaseRequest

import java.text.SimpleDateFormat
import java.util.Locale

class LoginCreateRequest(
	gender: String,
	lastName: String,
	firstName: String,
	date: Long,
	email: String,
	lang: String
): BaseRequest {

	class User(
		@SerializedName("civility")
		val gender: String,
		@SerializedName("lastName")
		val lastName: String,
		@SerializedName("firstName")
		val firstName: String,
		@SerializedName("birthDate")
		val date: String,
		@SerializedName("email")
		val email: String,
		@SerializedName("lang")
		val lang: String,
	)

	@SerializedName("user")
	private val user: User

	init {
		// date is taken as epoch milliseconds and formatted as yyyy-MM-dd in the device's default
		// time zone. For example, 0 gives 1970-01-01 in UTC but 1969-12-31 in a zone behind UTC.
		user = User(
			gender = gender,
			lastName = lastName,
			firstName = firstName,
			date = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date),
			email = email,
			lang = lang
		)
	}
}
