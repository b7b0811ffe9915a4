/*
 * Binds match rows into item_match_table views: the row's view type comes from its
 * TableAdapterItem, and onBind passes the MatchItem with the tab position, row position,
 * last-round flag and margin to the row's matchView.
 */
package com.galvimex.dradato.ui.main.tables

import com.galvimex.dradato.R
import com.galvimex.dradato.databinding.ItemMatchTableBinding
import com.galvimex.dradato.ui.base.adapter.BaseBindingArrayAdapter
import com.galvimex.dradato.ui.base.adapter.BindableViewHolder

open class TableAdapter(private val tabPosition: Int, private val isLastRound: Boolean, private val margin: Int)
    : BaseBindingArrayAdapter<TableAdapterItem>() {

    override fun getItemViewType(position: Int): Int {
        return getItem(position).getItemType()
    }

    override fun onBind(holder: BindableViewHolder<*>, position: Int) {
        when (getItemViewType(position)) {
            // Only TYPE_MATCH rows are bound, and the cast holds because getLayoutResId returns
            // item_match_table for every view type.
            TableAdapterItem.TYPE_MATCH -> (holder.bindings as ItemMatchTableBinding).run {
                matchView.setData(getItem(position) as MatchItem, tabPosition, position, isLastRound, margin)
            }
        }
    }

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.item_match_table
    }

}
