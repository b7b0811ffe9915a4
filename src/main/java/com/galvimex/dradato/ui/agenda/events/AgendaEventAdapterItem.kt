/*
 * Gives every agenda event row the single view type TYPE_EVENT for type-based adapters.
 */
package com.galvimex.dradato.ui.agenda.events

import com.galvimex.dradato.ui.base.adapter.AdapterItem

abstract class AgendaEventAdapterItem(val item: String) : AdapterItem {
    override fun getItemType() = TYPE_EVENT

    companion object {
        const val TYPE_EVENT = 0
    }
}
