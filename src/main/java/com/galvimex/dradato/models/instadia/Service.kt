/*
 * Describes one service entry with a type key, text and icon values, and optional bubble and alert
 * settings; its availability merges a local switch with the remote page config.
 */
package com.galvimex.dradato.models.instadia

import com.galvimex.dradato.api.RgApi

class Service(val type: String, val text: Int, val icon: Int, val bubbleValue: Int = 0, val needShowAlert: Boolean = false, val isIconForLayout: Boolean = false) {

	companion object {
		const val PAGE_MAP = "map"
		const val PAGE_FOOD = "fooding"
		const val PAGE_TICKETING = "ticketing_instadia"
		const val PAGE_AGENDA = "agenda"
	}

	private var isAvailable = true

	fun setAvailable(isAvailable: Boolean) { this.isAvailable = isAvailable }

	/**
	 * True only when the local flag, which starts true, and RgApi.config.isPageAvailable(type)
	 * both hold.
	 */
	fun isAvailable() = isAvailable && RgApi.config.isPageAvailable(type)
}
