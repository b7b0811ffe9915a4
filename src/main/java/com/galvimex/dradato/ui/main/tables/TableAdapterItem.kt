/*
 * Base row type that reports the view type given at construction; only TYPE_MATCH is defined.
 */
package com.galvimex.dradato.ui.main.tables

import com.galvimex.dradato.ui.base.adapter.AdapterItem

abstract class TableAdapterItem(val type: Int) : AdapterItem {

    override fun getItemType() = type

    companion object {
        const val TYPE_MATCH = 0
    }
}
