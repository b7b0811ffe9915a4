/*
 * Base for news list rows; the view type is fixed when the row is built.
 */
package com.galvimex.dradato.ui.instadia.news

import com.galvimex.dradato.ui.base.adapter.AdapterItem

abstract class NewsAdapterItem(val type: Int) : AdapterItem {

    override fun getItemType(): Int = type

    companion object {
        const val TYPE_NEWS = 0
        const val TYPE_SHOW_MORE = 1
    }
}
