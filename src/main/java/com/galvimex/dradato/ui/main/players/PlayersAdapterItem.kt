/*
 * Base for adapter rows that report the fixed type given at construction, where TYPE_PLAYER is 0
 * and TYPE_COUNTY is 1.
 */
package com.galvimex.dradato.ui.main.players

import com.galvimex.dradato.ui.base.adapter.AdapterItem

abstract class PlayersAdapterItem(val type: Int) : AdapterItem {

    override fun getItemType(): Int = type

    companion object {
        const val TYPE_PLAYER = 0
        const val TYPE_COUNTY = 1
    }
}
