/*
 * Gson model of a Prismic API root listing content refs; isMasterRef starts as true when the JSON
 * omits it.
 */
package com.galvimex.dradato.models.prismic

import com.google.gson.annotations.SerializedName

class Prismic {
	@SerializedName("refs")
	val refs: List<Ref>? = null

	class Ref {
		@SerializedName("ref")
		val ref: String? = null

		@SerializedName("label")
		val label: String? = null

		@SerializedName("isMasterRef")
		val isMasterRef: Boolean = true

		@SerializedName("master")
		val master: String? = null
	}
}
