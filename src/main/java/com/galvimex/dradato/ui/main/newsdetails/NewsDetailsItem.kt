/*
 * Serves as the base for every news details row. Each subclass passes in a fixed type code, and
 * getItemType reports that code through the AdapterItem interface.
 */
package com.galvimex.dradato.ui.main.newsdetails

import com.galvimex.dradato.ui.base.adapter.AdapterItem

abstract class NewsDetailsItem(private val itemType: Int) : AdapterItem {
    override fun getItemType() = itemType

    /**
     * Each of the ten row subclasses uses exactly one of these codes, so a new code must stay
     * distinct from all the others.
     */
    companion object {
        const val TYPE_TEXT = 1
        const val TYPE_DATE = 2
        const val TYPE_REDIRECT = 3
        const val TYPE_IMAGE = 4
        const val TYPE_EMBEDDED = 5
        const val TYPE_VIDEO = 6
        const val TYPE_SHARE = 7
        const val TYPE_TWITTER = 8
        const val TYPE_HEADER = 9
        const val TYPE_RESUME = 10
    }
}
