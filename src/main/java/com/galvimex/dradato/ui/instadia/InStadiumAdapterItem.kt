/*
 * Base class for in-stadium list rows; the type code, one of four constants, is returned as the
 * row's item type.
 */
package com.galvimex.dradato.ui.instadia

import com.galvimex.dradato.ui.base.adapter.AdapterItem

abstract class InStadiumAdapterItem(val type: Int) : AdapterItem {
    companion object {
        const val TYPE_SERVICE = 0
        const val TYPE_MEDIA = 1
        const val TYPE_FUN = 2
        const val TYPE_LOADING = 3
    }

    override fun getItemType(): Int {
        return type
    }
}
