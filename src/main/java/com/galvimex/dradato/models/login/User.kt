/*
 * Holds the signed-in user as Gson reads it from the login response. The JSON-mapped fields have
 * private setters, so outside code can only read them, while token and pId stay writable.
 */
package com.galvimex.dradato.models.login

import com.google.gson.annotations.SerializedName

class User {

	companion object {
		const val GENDER_MAN = "m"
	}

	@SerializedName("idCrm")
	var idCrm: String? = null
		private set

	@SerializedName("idLogin")
	var login: String? = null
		private set
	@SerializedName("firstName")
	var firstName: String? = null
		private set
	@SerializedName("lastName")
	var lastName: String? = null
		private set
	@SerializedName("email")
	var email: String? = null
		private set

	/**
	 * Being a non-null Long, this stays 0 when the JSON has no sessionExpiration.
	 */
	@SerializedName("sessionExpiration")
	var sessionExpiration: Long = 0
		private set

	@SerializedName("birthDate")
	var birthDate: String? = null
		private set

	@SerializedName("civility")
	var gender: String? = null
		private set

	@SerializedName("population")
	var population: String? = null
		private set

	/**
	 * token and pId have no SerializedName, so Gson matches them by their own field names.
	 */
	var token: String? = null

	var pId: String? = null
}
